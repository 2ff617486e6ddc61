/*
 * Checks that the generated view bindings for the library's base layouts build the expected view
 * trees. Inflating with a parent and attachToParent set adds the root to that parent, and each
 * included layout gets its own nested binding. bind on a view that lacks a required id throws with
 * the missing id in the message. The inflater comes from a started activity, so the layouts
 * inflate with the activity's theme.
 */
package com.app.mobile.component.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Intent;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.mobile.component.base.UnrealizedActivity;
import com.quanerel.housekeeping.AppTestBase;

import org.junit.Test;

public class ViewBindingsTest extends AppTestBase {

    @Test
    public void baseLayoutsInflateIntoTheirBindings() {
        LayoutInflater inflater = start(new Intent(app(), UnrealizedActivity.class)).getLayoutInflater();
        FrameLayout parent = new FrameLayout(inflater.getContext());

        // With attachToParent true, the binding's root becomes the parent's first child.
        ActivityGplantBaseBinding base = ActivityGplantBaseBinding.inflate(inflater, parent, true);
        assertSame(parent.getChildAt(0), base.getRoot());
        assertSame(base.getRoot(), base.activityBaseRoot);
        assertSame(base.getRoot(), base.activityBaseContent.getParent());
        assertSame(base.getRoot(), base.incStatusBar.getParent());
        // The included toolbar layout is exposed as a nested binding, not as a bare view.
        IncGplantToolbarLayoutBinding toolbar = base.activityBaseToolbarLayout;
        assertSame(toolbar.incToolbar, toolbar.incToolbarTvTitle.getParent());
        assertSame(toolbar.getRoot(), toolbar.incToolbar.getParent());

        assertTrue(IncGplantToolbarLayoutBinding.inflate(inflater).incToolbarTvTitle instanceof TextView);
        LayoutEmptyViewBinding empty = LayoutEmptyViewBinding.inflate(inflater);
        assertSame(empty.getRoot(), empty.layoutEmptyViewImg.getParent());
        ActivityUnrealizedBinding unrealized = ActivityUnrealizedBinding.inflate(inflater);
        assertTrue(unrealized.getRoot().getChildAt(0) instanceof ImageView);
        assertEquals("该功能暂未开放，敬请期待", ((TextView) unrealized.getRoot().getChildAt(1)).getText().toString());

        try {
            // The empty view's root has no activity_base_content child, so bind must throw before
            // returning.
            ActivityGplantBaseBinding.bind(empty.getRoot());
            fail();
        } catch (NullPointerException e) {
            // The pattern accepts any package before :id/, so only the missing id name is pinned.
            assertTrue(e.getMessage(), e.getMessage().matches("Missing required view with ID: .*:id/activity_base_content"));
        }
    }
}
