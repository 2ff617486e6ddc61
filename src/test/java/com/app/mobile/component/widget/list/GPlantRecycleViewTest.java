/*
 * Puts a GPlantRecycleView at 320 by 400 px on a started UnrealizedActivity's content frame, with
 * 100 px rows, so four rows fill it. frames() advances the main looper three seconds so layout and
 * smooth scrolls finish. The first test covers the empty row, zebra backgrounds and load-more at
 * the end of the list. The second covers the adapter's add, update and remove rules, the
 * empty-view types, the row cap and the header offset. The third checks that moveToPosition aligns
 * the item with the top. The loads field counts LoadMore calls within one test.
 */
package com.app.mobile.component.widget.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.app.mobile.component.R;
import com.app.mobile.component.base.UnrealizedActivity;
import com.app.mobile.component.base.adapter.GPlantRecyclerAdapter;
import com.quanerel.housekeeping.AppTestBase;

import org.junit.Test;
import org.robolectric.Shadows;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GPlantRecycleViewTest extends AppTestBase {

    static class Adapter extends GPlantRecyclerAdapter<String> {
        /**
         * Holds the last viewType passed to onCreate, so a test can see which type the base
         * adapter asked for.
         */
        int createdType = 1;

        Adapter(List<String> list, Context context) {
            super(list, context);
        }

        Adapter(List<String> list, Context context, int maxShow) {
            super(list, context, maxShow);
        }

        Adapter(List<String> list, Context context, boolean head) {
            super(list, context, head);
        }

        @Override
        protected RecyclerView.ViewHolder onCreate(@NonNull ViewGroup parent, int viewType) {
            createdType = viewType;
            TextView view = new TextView(parent.getContext());
            // Fixed 100 px rows make four rows exactly fill the 400 px list.
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        protected void onBindView(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(getItem(position));
        }
    }

    private static List<String> items(int n) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < n; i++) list.add(String.valueOf(i));
        return list;
    }

    /**
     * JUnit creates a new instance for each test, so the count starts at zero every time.
     */
    private int loads;

    /** A list of 100 px rows in a 400 px high GPlantRecycleView on the library's own screen. */
    private GPlantRecycleView list(Adapter adapter) {
        Activity activity = start(new Intent(app(), UnrealizedActivity.class));
        GPlantRecycleView view = new GPlantRecycleView(activity);
        view.setLayoutManager(new LinearLayoutManager(activity));
        view.setAdapter(adapter);
        // The listener is registered through setListerner, spelled as it stands.
        view.setListerner(new com.app.mobile.component.widget.listener.RefreshListener() {
            @Override
            public void LoadMore() {
                loads++;
            }

            @Override
            public void Refresh() {
            }
        });
        ((FrameLayout) activity.findViewById(android.R.id.content)).addView(view, new FrameLayout.LayoutParams(320, 400));
        frames();
        return view;
    }

    private void frames() {
        // Three seconds of looper time is enough for the layout passes and smooth-scroll
        // animations in these tests.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    private static String first(RecyclerView view) {
        // Checking the top edge means the first row is aligned with the top, not just partly
        // visible.
        assertEquals(0, view.getChildAt(0).getTop());
        return ((TextView) view.getChildAt(0)).getText().toString();
    }

    @Test
    public void listShowsEmptyRowThenZebraRowsAndLoadsMoreAtTheEnd() {
        Adapter adapter = new Adapter(null, app());
        adapter.setIfShowEmptyView(true);
        adapter.setShowZebraLine(true);
        GPlantRecycleView view = list(adapter);
        // With no data, the only child is the empty row, stretched to the full 320 px width.
        assertEquals(1, view.getChildCount());
        assertEquals(320, view.getChildAt(0).getLayoutParams().width);
        assertTrue(view.getChildAt(0).findViewById(R.id.layout_empty_view_img) != null);

        adapter.addAll(items(30));
        frames();
        assertEquals("0", first(view));
        assertEquals(0xFFFFFFFF, ((ColorDrawable) view.getChildAt(0).getBackground()).getColor());
        // Rows alternate white and light grey.
        assertEquals(0xFFE0E0E0, ((ColorDrawable) view.getChildAt(1).getBackground()).getColor());

        // Scrolling to row 10 of 30 stays short of the end, so no load is requested.
        view.smoothScrollToPosition(10);
        frames();
        assertEquals(0, loads);
        view.smoothScrollToPosition(29);
        frames();
        // Reaching the last row requests one load.
        assertEquals(1, loads);
        // a list short enough to show its first row does not load more
        adapter.setList(items(3));
        frames();
        view.smoothScrollToPosition(2);
        frames();
        assertEquals(1, loads);
    }

    private static List<String> shown(RecyclerView view) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < view.getChildCount(); i++) out.add(((TextView) view.getChildAt(i)).getText().toString());
        return out;
    }

    @Test
    public void adapterChangesReachTheListWithinItsRules() {
        Adapter adapter = new Adapter(items(2), app());
        GPlantRecycleView view = list(adapter);
        adapter.add("a");
        frames();
        adapter.add(0, "b");
        frames();
        // add(0, "b") inserts before the existing rows, while add("a") appends.
        assertEquals(Arrays.asList("b", "0", "1", "a"), shown(view));
        adapter.updata(1, "c");
        // Position 9 is past the four items, so this update is ignored.
        adapter.updata(9, "x");
        frames();
        assertEquals(Arrays.asList("b", "c", "1", "a"), shown(view));
        assertEquals("1", adapter.removeToReturn(2));
        // removeToReturn gives back the removed item, or null for an index out of range.
        assertNull(adapter.removeToReturn(7));
        adapter.removeToId(0);
        assertTrue(adapter.removeToItem("c"));
        frames();
        // "1", then "b" at index 0, then "c" are removed, leaving only "a".
        assertEquals(Arrays.asList("a"), shown(view));

        // a custom empty view is left to the subclass (type -126); data clears the empty state
        adapter.setIfShowEmptyView(true);
        adapter.setEmptyView(new TextView(app()));
        adapter.clear();
        // With a custom empty view set and no data, row 0 reports the custom empty type.
        assertEquals(adapter.SHOW_EMPTY_VIEW_DIY_TYPE, adapter.getItemViewType(0));
        // Creating and binding by hand checks the type handed to onCreate without waiting for
        // layout.
        adapter.onBindViewHolder(adapter.onCreateViewHolder(view, adapter.getItemViewType(0)), 0);
        assertEquals(-126, adapter.createdType);
        // the empty row is no item to change or remove
        adapter.updata(0, "x");
        adapter.removeToId(0);
        assertNull(adapter.removeToReturn(0));
        adapter.add("d");
        // Once an item exists, row 0 is an ordinary row of type 0 again.
        assertEquals(0, adapter.getItemViewType(0));
        assertTrue(!adapter.ifEnable());
        adapter.releaseResources();
        assertEquals(0, adapter.getCount());
        // After releaseResources the adapter holds nothing and add reports failure.
        assertTrue(!adapter.add("e"));

        // max count caps the rows; with a header, position p shows item p - 1, up to the last
        assertEquals(3, new Adapter(items(10), app(), 3).getItemCount());
        // The cap does not add rows: two items with a cap of 3 give two rows.
        assertEquals(2, new Adapter(items(2), app(), 3).getItemCount());
        // Position 5 is past the cap of 3, so no item is returned.
        assertNull(new Adapter(items(10), app(), 3).getItem(5));
        Adapter headed = new Adapter(items(5), app(), true);
        assertNull(headed.getItem(0));
        assertEquals("2", headed.getItem(3));
        // Position 5 maps to item 4, the last of the five.
        assertEquals("4", headed.getItem(5));
    }

    @Test
    public void moveToPositionBringsTheItemToTheTop() {
        GPlantRecycleView view = list(new Adapter(items(30), app()));
        // Row 20 is far below the first screen, so the list has to jump there before aligning it.
        view.moveToPosition(20);
        frames();
        assertEquals("20", first(view));
        view.moveToPosition(22);
        frames();
        assertEquals("22", first(view));
        // Moving back up to an earlier row must also align it with the top.
        view.moveToPosition(5);
        frames();
        assertEquals("5", first(view));
        view.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        try {
            // With a staggered grid manager the call is expected to throw.
            view.moveToPosition(1);
            fail();
        } catch (RuntimeException expected) {
        }
    }
}
