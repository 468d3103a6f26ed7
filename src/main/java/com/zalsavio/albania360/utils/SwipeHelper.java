/*
 * Draws action buttons under a row swiped left and turns taps on them into listener calls. While a
 * row is dragged, onChildDraw asks the subclass once for its buttons, caches them by adapter
 * position, scales the slide to their total width and paints them. onSwiped then marks that row
 * open and keeps its cached list as the tappable one. A touch listener on the RecyclerView feeds
 * presses on the open row to a gesture detector, and a press anywhere else closes the row through
 * recoverQueue.
 */
package com.zalsavio.albania360.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

/**
 * Swipe a row left to reveal the buttons that {@link #instantiateUnderlayButton} supplies for it;
 * tapping a button calls its listener with the row's adapter position and the button's id. A touch
 * on another row puts the swiped row back. The helper attaches itself to the RecyclerView.
 */
public abstract class SwipeHelper extends ItemTouchHelper.SimpleCallback {
    private static final int BUTTON_WIDTH_DP = 80;

    private final RecyclerView recyclerView;
    private final float buttonWidth;
    /**
     * Buttons built while rows are dragged, keyed by adapter position, so
     * instantiateUnderlayButton runs once per row until onSwiped clears the map.
     */
    private final Map<Integer, List<UnderlayButton>> buttonsBuffer = new HashMap<>();
    private final Queue<Integer> recoverQueue = new LinkedList<>();
    /**
     * The open row's buttons and the only ones the tap handler tests; an empty list makes taps do
     * nothing.
     */
    private List<UnderlayButton> buttons = new ArrayList<>();
    /**
     * Adapter position of the open row, or -1 when none is open; while it is negative the touch
     * listener lets every event pass untouched.
     */
    private int swipedPos = -1;

    @SuppressLint("ClickableViewAccessibility")
    public SwipeHelper(Context context, RecyclerView recyclerView) {
        super(0, ItemTouchHelper.LEFT);
        this.recyclerView = recyclerView;
        // Converts to pixels once, e.g. 80 dp on a screen of density 2.75 gives 220 px per button.
        this.buttonWidth = BUTTON_WIDTH_DP * context.getResources().getDisplayMetrics().density;
        GestureDetector gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Hit-testing uses the regions recorded by each button's last onDraw, so a button
                // answers only where it was last painted.
                for (UnderlayButton button : buttons) {
                    if (button.onClick(e.getX(), e.getY())) {
                        // One tap, one action: the row closes and its buttons stop answering.
                        recoverQueue.add(swipedPos);
                        swipedPos = -1;
                        buttons = new ArrayList<>();
                        recoverSwipedItem();
                        break;
                    }
                }
                return true;
            }
        });
        recyclerView.setOnTouchListener((view, e) -> {
            if (swipedPos < 0) {
                return false;
            }
            RecyclerView.ViewHolder swiped = recyclerView.findViewHolderForAdapterPosition(swipedPos);
            // The open row's holder is null once it has scrolled out of view, so then any press
            // counts as outside and closes it.
            if (swiped != null && e.getY() > swiped.itemView.getTop() && e.getY() < swiped.itemView.getBottom()) {
                gestureDetector.onTouchEvent(e);
            } else if (e.getAction() == MotionEvent.ACTION_DOWN) {
                recoverQueue.add(swipedPos);
                swipedPos = -1;
                recoverSwipedItem();
            }
            return false;
        });
        new ItemTouchHelper(this).attachToRecyclerView(recyclerView);
    }

    /** Adds the buttons to show under the row of this holder. */
    public abstract void instantiateUnderlayButton(RecyclerView.ViewHolder viewHolder, List<UnderlayButton> underlayButtons);

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        // An open row other than this one is queued for closing; swiping the already open row
        // again queues nothing.
        int pos = viewHolder.getAdapterPosition();
        if (swipedPos != pos && swipedPos >= 0) {
            recoverQueue.add(swipedPos);
        }
        swipedPos = pos;
        // The list comes from the cache that onChildDraw filled; a row never drawn while dragged
        // gets an empty list.
        List<UnderlayButton> shown = buttonsBuffer.get(pos);
        buttons = shown != null ? shown : new ArrayList<>();
        buttonsBuffer.clear();
        recoverSwipedItem();
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        int pos = viewHolder.getAdapterPosition();
        float translationX = dX;
        View itemView = viewHolder.itemView;
        // Buttons are drawn only for a leftward swipe of a row with a valid position; anything
        // else passes dX through unchanged.
        if (pos >= 0 && actionState == ItemTouchHelper.ACTION_STATE_SWIPE && dX < 0) {
            List<UnderlayButton> rowButtons = buttonsBuffer.get(pos);
            if (rowButtons == null) {
                rowButtons = new ArrayList<>();
                instantiateUnderlayButton(viewHolder, rowButtons);
                buttonsBuffer.put(pos, rowButtons);
            }
            // The row slides only as far as its buttons are wide.
            translationX = dX * rowButtons.size() * buttonWidth / itemView.getWidth();
            float right = itemView.getRight();
            // Each button takes an equal share of the revealed strip. For example, 2 buttons of
            // 220 px on a 1080 px row turn dX = -1080 into -440, which is 220 px each. Math.max
            // keeps the division valid when no buttons were added.
            float width = -translationX / Math.max(1, rowButtons.size());
            for (UnderlayButton button : rowButtons) {
                float left = right - width;
                button.onDraw(c, new RectF(left, itemView.getTop(), right, itemView.getBottom()), pos, recyclerView.getContext());
                right = left;
            }
        }
        super.onChildDraw(c, recyclerView, viewHolder, translationX, dY, actionState, isCurrentlyActive);
    }

    /**
     * Notifies the adapter that each queued row changed so it is rebound and drawn again;
     * positions no longer below the item count are skipped.
     */
    private void recoverSwipedItem() {
        while (!recoverQueue.isEmpty()) {
            int pos = recoverQueue.poll();
            RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
            if (adapter != null && pos < adapter.getItemCount()) {
                adapter.notifyItemChanged(pos);
            }
        }
    }

    /** A button drawn under a swiped row. */
    public static class UnderlayButton {
        private final String text;
        private final int imageResId;
        private final int color;
        private final String id;
        private final UnderlayButtonClickListener clickListener;
        private int pos;
        private RectF clickRegion;

        public UnderlayButton(String text, int imageResId, int color, String id, UnderlayButtonClickListener clickListener) {
            this.text = text;
            this.imageResId = imageResId;
            this.color = color;
            this.id = id;
            this.clickListener = clickListener;
        }

        /**
         * Before the first draw clickRegion is null and nothing answers; the listener gets the
         * position recorded at that draw.
         */
        boolean onClick(float x, float y) {
            if (clickRegion != null && clickRegion.contains(x, y)) {
                clickListener.onClick(pos, id);
                return true;
            }
            return false;
        }

        void onDraw(Canvas c, RectF rect, int pos, Context context) {
            Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
            p.setColor(color);
            c.drawRect(rect, p);
            Drawable icon = imageResId != 0 ? ContextCompat.getDrawable(context, imageResId) : null;
            if (icon != null) {
                // The icon is a centered square one third of the rect's shorter side, e.g. a 220 ×
                // 150 px rect gives a 50 px icon.
                int size = (int) Math.min(rect.width(), rect.height()) / 3;
                int left = (int) (rect.centerX() - size / 2f);
                int top = (int) (rect.centerY() - size / 2f);
                icon.setBounds(left, top, left + size, top + size);
                icon.draw(c);
            } else {
                p.setColor(Color.WHITE);
                p.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
                p.setTextAlign(Paint.Align.CENTER);
                // Ascent is negative, so subtracting half of descent plus ascent moves the
                // baseline down until the text is vertically centered.
                c.drawText(text, rect.centerX(), rect.centerY() - (p.descent() + p.ascent()) / 2, p);
            }
            this.clickRegion = rect;
            this.pos = pos;
        }
    }

    public interface UnderlayButtonClickListener {
        void onClick(int pos, String id);
    }
}
