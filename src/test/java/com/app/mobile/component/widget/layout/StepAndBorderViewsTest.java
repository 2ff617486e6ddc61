/*
 * Builds HorizontalStepView and TitleBorderLayout directly from Robolectric attribute sets and
 * checks what they produce. For the step view, the test checks children, sizes and indicator
 * drawables as the current, error and default indices change. For the border layout, it checks the
 * padding, the rectangles and text drawn onto RecordingCanvas, and the title position. The lit
 * helper splits the step view's children into steps, which are LinearLayouts whose first child is
 * the indicator, and arrows. It lists the drawable resource of each, so one list shows which steps
 * and arrows are lit.
 */
package com.app.mobile.component.widget.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.mobile.component.R;
import com.app.mobile.component.base.UnrealizedActivity;
import com.quanerel.housekeeping.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StepAndBorderViewsTest extends AppTestBase {

    private Activity screen() {
        return start(new Intent(app(), UnrealizedActivity.class));
    }

    private static int drawable(View view) {
        // Gives the resource id the background was inflated from; this works only for drawables
        // created from resources.
        return Shadows.shadowOf(view.getBackground()).getCreatedFromResId();
    }

    /** Indicator drawables of the steps, then those of the arrows. */
    private static List<Integer> lit(HorizontalStepView view) {
        List<Integer> steps = new ArrayList<>();
        List<Integer> arrows = new ArrayList<>();
        for (int i = 0; i < view.getChildCount(); i++) {
            View child = view.getChildAt(i);
            if (child instanceof LinearLayout) steps.add(drawable(((LinearLayout) child).getChildAt(0)));
            else arrows.add(drawable(child));
        }
        steps.addAll(arrows);
        return steps;
    }

    @Test
    public void stepViewIsBuiltFromItsAttributesAndLightsSteps() {
        // The platform string array yields seven children, four steps and the three arrows between
        // them.
        HorizontalStepView view = new HorizontalStepView(screen(), Robolectric.buildAttributeSet()
                .addAttribute(R.attr.horizontal_step_view_data, "@android:array/emailAddressTypes")
                .addAttribute(R.attr.horizontal_step_view_indicator_width, "30")
                .addAttribute(R.attr.horizontal_step_view_indicator_height, "20")
                .addAttribute(R.attr.horizontal_step_view_indicator_un_complete, "@drawable/g_plant_icon_empty")
                .addAttribute(R.attr.horizontal_step_view_title_color, "#FF00FF00")
                .addAttribute(R.attr.horizontal_step_view_title_size, "12")
                .addAttribute(R.attr.horizontal_step_view_arrow_height, "10")
                .addAttribute(R.attr.horizontal_step_view_arrow_marginHorizontal, "4")
                .build());
        int done = R.drawable.g_plant_icon_step_complete;
        int todo = R.drawable.g_plant_icon_empty;
        int arrowDone = R.drawable.g_plant_icon_step_arrow_complete;
        int arrowTodo = R.drawable.g_plant_icon_step_arrow_uncomplete;
        assertEquals(7, view.getChildCount());
        LinearLayout step = (LinearLayout) view.getChildAt(0);
        assertEquals("parent-1", step.getTag());
        // Plain numbers such as 30 and 20 are taken as pixel sizes.
        assertEquals(30, step.getChildAt(0).getLayoutParams().width);
        assertEquals(20, step.getChildAt(0).getLayoutParams().height);
        TextView title = (TextView) step.getChildAt(1);
        assertEquals(app().getResources().getTextArray(android.R.array.emailAddressTypes)[0], title.getText());
        assertEquals(0xFF00FF00, title.getCurrentTextColor());
        assertEquals(12f, title.getTextSize(), 0.01f);
        LinearLayout.LayoutParams arrow = (LinearLayout.LayoutParams) view.getChildAt(1).getLayoutParams();
        // The top margin of 5 is half the difference between the indicator height of 20 and the
        // arrow height of 10.
        assertEquals(Arrays.asList(10, 4, 4, 5), Arrays.asList(arrow.height, arrow.leftMargin, arrow.rightMargin, arrow.topMargin));
        assertEquals(Arrays.asList(todo, todo, todo, todo, arrowTodo, arrowTodo, arrowTodo), lit(view));

        // Index 2 lights the first two steps and the single arrow between them.
        view.setCurrentIndex(2);
        assertEquals(Arrays.asList(done, done, todo, todo, arrowDone, arrowTodo, arrowTodo), lit(view));
        // Error index 2 replaces the indicator of the second step, so the error index counts steps
        // from 1.
        view.setCurrentIndexError(2, R.drawable.g_plant_icon_toolbar_back);
        assertEquals(Arrays.asList(done, R.drawable.g_plant_icon_toolbar_back, todo, todo), lit(view).subList(0, 4));
        List<Integer> clicked = new ArrayList<>();
        view.setOnStepItemClick(clicked::add);
        // Child 4 is the third step (children alternate step, arrow, step), and the callback
        // receives 3, again counting from 1.
        view.getChildAt(4).performClick();
        assertEquals(Arrays.asList(3), clicked);

        // built with a default index, the steps look as setCurrentIndex draws them
        view.setDefaultIndex(2).setData(Arrays.asList("a", "b", "c"));
        // Three titles give three steps and two arrows, lit as setCurrentIndex(2) would light
        // them.
        assertEquals(Arrays.asList(done, done, todo, arrowDone, arrowTodo), lit(view));

        // a default past the last step lights all of them, and reset keeps that
        view.setDefaultIndex(9).setData(Arrays.asList("a", "b", "c"));
        assertEquals(Arrays.asList(done, done, done, arrowDone, arrowDone), lit(view));
        view.setCurrentIndex(0);
        // reset brings back the default index, not the last setCurrentIndex value.
        view.reset();
        assertEquals(Arrays.asList(done, done, done, arrowDone, arrowDone), lit(view));
        view.setData(null);
        // Null data removes every child.
        assertEquals(0, view.getChildCount());
    }

    /**
     * Logs only drawRect and drawText calls, with their geometry and paint colour; all other
     * drawing goes to Canvas unchanged.
     */
    static class RecordingCanvas extends Canvas {
        final List<float[]> rects = new ArrayList<>();
        final List<Integer> colors = new ArrayList<>();
        final List<String> texts = new ArrayList<>();

        @Override
        public void drawRect(float left, float top, float right, float bottom, Paint paint) {
            rects.add(new float[]{left, top, right, bottom});
            colors.add(paint.getColor());
        }

        @Override
        public void drawText(String text, float x, float y, Paint paint) {
            // Each entry is the text followed by its colour in hex, such as ffff0000 for opaque
            // red.
            texts.add(text + "/" + Integer.toHexString(paint.getColor()));
        }
    }

    /**
     * Exact 400 by 200 measurement and layout before drawing make the border coordinates
     * predictable.
     */
    private static RecordingCanvas draw(TitleBorderLayout view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 400, 200);
        RecordingCanvas canvas = new RecordingCanvas();
        view.draw(canvas);
        return canvas;
    }

    @Test
    public void titleBorderIsDrawnFromItsAttributes() {
        Activity activity = screen();
        TitleBorderLayout view = new TitleBorderLayout(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.borderTitle, "资料")
                .addAttribute(R.attr.titleTextColor1, "#FFFF0000")
                .addAttribute(R.attr.titleTextSize, "20px")
                .addAttribute(R.attr.borderSize, "4px")
                .addAttribute(R.attr.borderColor, "#FF0000FF")
                .addAttribute(R.attr.borderPadding, "6px")
                .build());
        view.addView(new View(activity), new ViewGroup.LayoutParams(10, 10));
        assertEquals(20f, view.getTitleTextSize(), 0.01f);
        // The top padding is the band reserved for the title, while the other three sides are
        // padded by the border size of 4.
        int band = view.getPaddingTop();
        assertEquals(Arrays.asList(4, 4, 4), Arrays.asList(view.getPaddingLeft(), view.getPaddingRight(), view.getPaddingBottom()));

        RecordingCanvas canvas = draw(view);
        // The title is drawn once, in the title colour.
        assertEquals(Arrays.asList("资料/ffff0000"), canvas.texts);
        assertEquals(Arrays.asList(0xFF0000FF, 0xFF0000FF, 0xFF0000FF, 0xFF0000FF, 0xFF0000FF), canvas.colors);
        // -1 means no fixed position was set; the gap below sits at the centre, 200.
        assertEquals(-1, view.getTitlePosition());
        // The top line is centred in the title band: half the band minus half the 4 px border.
        float top = band / 2f - 2f;
        float[] left = canvas.rects.get(0);
        float[] right = canvas.rects.get(1);
        // the top line is split around the title, the gap centred on the title position
        assertEquals(Arrays.toString(new float[]{0, top, left[2], top + 4}), Arrays.toString(left));
        assertEquals(Arrays.toString(new float[]{right[0], top, 400, top + 4}), Arrays.toString(right));
        assertEquals(200f, (left[2] + right[0]) / 2f, 0.01f);
        // The gap is wider than twice the 6 px border padding, so the title text also fits inside
        // it.
        assertTrue(right[0] - left[2] > 12f);
        // Left edge, right edge and bottom edge follow, each 4 px thick and running from the top
        // line to the bottom.
        assertEquals(Arrays.toString(new float[]{0, top, 4, 200}), Arrays.toString(canvas.rects.get(2)));
        assertEquals(Arrays.toString(new float[]{396, top, 400, 200}), Arrays.toString(canvas.rects.get(3)));
        assertEquals(Arrays.toString(new float[]{0, 196, 400, 200}), Arrays.toString(canvas.rects.get(4)));
        // The pane height runs from the top line to the bottom, rounded up to whole pixels.
        assertEquals((int) Math.ceil(200 - top), view.getBorderPaneHeight());
        // The child is laid out below the title band.
        assertEquals(band, view.getChildAt(0).getTop());
        // a change after the first draw asks for a new one
        view.setBorderColor(0xFF00FF00);
        assertTrue(view.isDirty());
        draw(view);
        view.setTitle("证件");
        // setTitle also marks the layout for redrawing after a draw.
        assertTrue(view.isDirty());

        // a fixed position is kept when the title fits there
        TitleBorderLayout fixed = new TitleBorderLayout(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.borderTitle, "资料").addAttribute(R.attr.titlePosition, "50px").build());
        draw(fixed);
        // The fixed position of 50 px is reported unchanged after drawing.
        assertEquals(50, fixed.getTitlePosition());
    }
}
