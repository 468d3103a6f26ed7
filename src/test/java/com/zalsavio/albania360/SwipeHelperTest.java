/*
 * Lays out a three-row RecyclerView in a bare Activity and gives it an anonymous SwipeHelper that
 * supplies a Delete and an Edit button for each row. It fakes a full left swipe of row 1 by
 * calling onChildDraw and onSwiped directly, then taps where Edit should be drawn. The tap point
 * is derived from how far the row slid, so the test assumes the two buttons share that width
 * equally.
 */
package com.zalsavio.albania360;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsavio.albania360.utils.SwipeHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * A swiped row shows the buttons its screen supplies; a tap on one calls that button's listener
 * with the row's position and the button's id, as AddNotesScreen and MyItineraryScreen rely on.
 */
@RunWith(RobolectricTestRunner.class)
public class SwipeHelperTest {

    @Test
    public void tapOnSwipedRowsButtonCallsItsListenerWithPositionAndId() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(new RowsAdapter(3));
        activity.setContentView(recyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Runs the pending layout pass, so the rows get views, a width and a height; without it
        // row 1 would have no view holder and the bitmap below would have no size.
        shadowOf(Looper.getMainLooper()).idle();

        List<String> clicks = new ArrayList<>();
        SwipeHelper swipeHelper = new SwipeHelper(activity, recyclerView) {
            @Override
            public void instantiateUnderlayButton(RecyclerView.ViewHolder viewHolder, List<UnderlayButton> underlayButtons) {
                // For the swiped row this is 1, which gives the ids delete-1 and edit-1, so clicks
                // records which button fired and for which row.
                int position = viewHolder.getAdapterPosition();
                // Drawn from the right edge leftwards: "Delete" rightmost, "Edit" to its left.
                underlayButtons.add(new UnderlayButton("Delete", 0, Color.RED, "delete-" + position,
                        (pos, id) -> clicks.add(pos + ":" + id)));
                underlayButtons.add(new UnderlayButton("Edit", 0, Color.BLUE, "edit-" + position,
                        (pos, id) -> clicks.add(pos + ":" + id)));
            }
        };

        // Row 1 is swiped fully left, as ItemTouchHelper reports it while drawing and on release.
        RecyclerView.ViewHolder row = recyclerView.findViewHolderForAdapterPosition(1);
        View item = row.itemView;
        // The canvas only gives onChildDraw somewhere to draw; Bitmap.createBitmap throws on a
        // zero width or height, so the RecyclerView must already be laid out.
        Canvas canvas = new Canvas(Bitmap.createBitmap(recyclerView.getWidth(), recyclerView.getHeight(), Bitmap.Config.ARGB_8888));
        // A dX of minus the row's width is a full swipe to the left; dY is 0, and true marks the
        // swipe as still under the finger.
        swipeHelper.onChildDraw(canvas, recyclerView, row, -item.getWidth(), 0, ItemTouchHelper.ACTION_STATE_SWIPE, true);
        swipeHelper.onSwiped(row, ItemTouchHelper.LEFT);
        // A left slide gives a negative translationX, so negating it yields the width uncovered
        // for the buttons.
        float revealed = -item.getTranslationX();
        assertTrue("the row slides over to show its buttons", revealed > 0);

        // Tap the middle of the second button ("Edit"), which sits left of "Delete".
        float buttonWidth = revealed / 2;
        // Delete fills the last buttonWidth pixels and Edit the span before it. For example, a row
        // ending at x 1080 with 400 px uncovered gives buttonWidth 200, Delete at 880 to 1080 and
        // Edit at 680 to 880, so the tap lands at 1080 - 300 = 780; row 1 spans y 100 to 200, so y
        // is 150.
        tap(recyclerView, item.getRight() - buttonWidth * 1.5f, (item.getTop() + item.getBottom()) / 2f);

        // Exactly one entry: the down and up make a single tap, and Delete's listener must not
        // run.
        assertEquals(List.of("1:edit-1"), clicks);
    }

    /**
     * Sends a down and an up at the same point, 50 ms apart, to the given view (here the
     * RecyclerView, not the row), then recycles both events, which must not be used afterwards.
     */
    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
    }

    /**
     * Rows have a fixed height of 100 px, so row 1 always lies between y 100 and 200.
     */
    private static class RowsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final int count;

        RowsAdapter(int count) {
            this.count = count;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView view = new TextView(parent.getContext());
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is needed.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText("Row " + position);
        }

        @Override
        public int getItemCount() {
            return count;
        }
    }
}
