/*
 * Lists stored notes with their title and description. A tap on a row's edit icon is forwarded to
 * the listener with that row's position and the current list. setNotes swaps in a new list and
 * redraws everything, and getNoteAtPosition reads from whichever list is current.
 */
package com.zalsavio.albania360.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsavio.albania360.MainActivity;
import com.zalsavio.albania360.R;
import com.zalsavio.albania360.database.NotesDatabase.Note;
import com.zalsavio.albania360.databinding.RowNotesBinding;

import java.util.List;

public class NotesAdapter extends RecyclerView.Adapter<NotesAdapter.ViewHolder>{
    /**
     * setNotes replaces this list as a whole, and the adapter itself only reads from it.
     */
    private List<Note> notesList;
    private MainActivity mActivity;
    NotesClickListener notesClickListener;
    public interface NotesClickListener{
        void onEditNote(int position,List<Note> notesList);
    }
    public NotesAdapter(List<Note> notesList,MainActivity mActivity,NotesClickListener notesClickListener){
        this.notesList=notesList;
        this.mActivity=mActivity;
        this.notesClickListener=notesClickListener;
    }
    @NonNull
    @Override
    public NotesAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RowNotesBinding mBinding= DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),R.layout.row_notes,parent,false);
        return new ViewHolder(mBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull NotesAdapter.ViewHolder holder, int position) {
        Note note = notesList.get(position);
        holder.mBinding.tvNoteTitle.setText(note.getTitle());
        holder.mBinding.tvNoteDesc.setText(note.getDescription());
    }

    @Override
    public int getItemCount() {
        return notesList.size();
    }

    /**
     * Keeps the given list by reference and redraws every row, since no diff between the old and
     * new notes is made.
     */
    public void setNotes(List<Note> noteList){
        this.notesList=noteList;
        notifyDataSetChanged();
    }
    public Note getNoteAtPosition(int position){
        return notesList.get(position);
    }
   public class ViewHolder extends RecyclerView.ViewHolder{
       private RowNotesBinding mBinding;
       public ViewHolder(@NonNull RowNotesBinding mBinding) {
           super(mBinding.getRoot());
           this.mBinding=mBinding;
           // Only the edit icon gets a click listener here. The whole list goes to the listener so
           // it can look up or change the note at that position.
           mBinding.ivEdit.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   notesClickListener.onEditNote(getLayoutPosition(),notesList);
               }
           });
       }
   }
}
