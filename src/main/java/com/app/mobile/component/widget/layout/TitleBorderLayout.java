package com.app.mobile.component.widget.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.app.mobile.component.R;

/**
 * 带标题边框的LinearLayout实现
 */
public class TitleBorderLayout extends LinearLayout {
    public static int DEAFULT_TITLE_COLOR = 0xff000000;
    public static int DEFAULT_BORDER_COLOR = 0xff888888;
    public static int DEFAULT_BORDER_SIZE = 1;
    /**
     *  标题默认显示在整个控件中间位置
     * */
    private static float DEFAULT_TITLE_POSITION_SCALE = 1.0F;
    private Paint mBorderPaint;
    private TextPaint mTextPaint;
    private Rect mTextBound;
    private CharSequence mTitle;
    private float mBorderSize;
    private float mTextHeight;
    private int mTitlePosition;
    private int mBorderPaneHeight;
    private float mPadding;
    public TitleBorderLayout(Context context){
        this(context,null);
    }

    public TitleBorderLayout(Context context, AttributeSet attrs){
        super(context, attrs);
        // A ViewGroup skips onDraw by default; without this the border and title are never drawn.
        setWillNotDraw(false);

        mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.density = getResources().getDisplayMetrics().density;
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs,R.styleable.TitleBorderLayout);
        mTitle = mTypedArray.getText(R.styleable.TitleBorderLayout_borderTitle);
        mTextPaint.setColor(mTypedArray.getColor(R.styleable.TitleBorderLayout_titleTextColor1,DEAFULT_TITLE_COLOR));
        float textSize = mTypedArray.getDimension(R.styleable.TitleBorderLayout_titleTextSize,0);
        if (textSize>0)
            mTextPaint.setTextSize(textSize);
        // -1 means no fixed position, and onDraw then centers the title.
        mTitlePosition = mTypedArray.getDimensionPixelSize(R.styleable.TitleBorderLayout_titlePosition,-1);
        mBorderSize = mTypedArray.getDimensionPixelSize(R.styleable.TitleBorderLayout_borderSize,DEFAULT_BORDER_SIZE);
        mBorderPaint.setColor(mTypedArray.getColor(R.styleable.TitleBorderLayout_borderColor,DEFAULT_BORDER_COLOR));
        mPadding = mTypedArray.getDimension(R.styleable.TitleBorderLayout_borderPadding,0);
        mTypedArray.recycle();

        int paddingStart = getPaddingStart();
        int paddingTop = getPaddingTop();
        int paddingEnd = getPaddingEnd();
        int paddingBottom = getPaddingBottom();
        int titleHeight = (int) (mTextPaint.getFontMetrics().bottom-mTextPaint.getFontMetrics().top);

        mTextBound = new Rect();
        if (mTitle != null)
            mTextPaint.getTextBounds(mTitle.toString(),0,mTitle.length(),mTextBound);
        // 顶部预留的文字高度，取字体高度
        mTextHeight = (int) Math.ceil(titleHeight);

        // Padding is enlarged once, here, so children sit inside the border and below the title
        // band. Later changes to border size, title or text size do not update it.
        setPadding((int) (paddingStart+mBorderSize),(int)(paddingTop+mTextHeight),
                (int) (paddingEnd+mBorderSize),(int)(paddingBottom+mBorderSize));
    }

    public int getBorderColor(){
        return mBorderPaint.getColor();
    }

    public void setBorderColor(int color){
        mBorderPaint.setColor(color);
        requestLayout();
        invalidate();
    }

    public float getBorderSize(){
        return mBorderSize;
    }

    public void setBorderSize(float size){
        mBorderSize = size;
        requestLayout();
        invalidate();
    }

    public int getTitleColor(){
        return mTextPaint.getColor();
    }

    public void setTitleColor(int color){
        mTextPaint.setColor(color);
        requestLayout();
        invalidate();
    }

    public float getTitleTextSize(){
        return mTextPaint.getTextSize();
    }

    public void setTitleTextSize(float textSize){
        mTextPaint.setTextSize(textSize);
        requestLayout();
        invalidate();
    }

    public CharSequence getTitle(){
        return mTitle;
    }

    public void setTitle(CharSequence title){
        mTitle = title;
        requestLayout();
        invalidate();
    }

    public int getTitlePosition(){
        return mTitlePosition;
    }

    /**
     * 标题位置设置。值小于等于0情况下，默认显示在控件中间位置
     */
    public void setTitlePosition(int titlePosition){
        // In onDraw, values <= 0, or ones that would push the title past the right edge, are
        // replaced by the center of the current width. This field keeps the value set here.
        mTitlePosition = titlePosition;
        requestLayout();
        invalidate();
    }

    /**
     * Set in onDraw, so it is 0 until the first draw.
     */
    public int getBorderPaneHeight(){
        return mBorderPaneHeight;
    }

    @Override
    protected void onDraw(Canvas canvas){
        super.onDraw(canvas);
        // 文字默认
        CharSequence text = mTitle;
        // A null title draws as empty text, leaving a gap of 2 * mPadding in the top line.
        if (text == null)
            text = "";

        // 文字宽度
        float textWidth = Layout.getDesiredWidth(text,mTextPaint);
        // 控件宽度
        int paneWidth = getWidth();
        int paneHeight = getHeight();

        // Example: a width of 400px gives position 200. It is worked out on each draw and not
        // stored, so a centered title follows a change of width.
        int titlePosition = mTitlePosition;
        if (mTitlePosition <= 0||mTitlePosition + textWidth > paneWidth)
            titlePosition = (int) (paneWidth*DEFAULT_TITLE_POSITION_SCALE)/2;

        // 绘制边框线
        // 矩形的 y 坐标
        float top = mTextHeight /2F-mBorderSize /2F;
        // 边框区域高度
        mBorderPaneHeight = (int)Math.ceil(paneHeight - top);
        // The top line is centered in the title band. Example: a text height of 20 and a border of
        // 2 give a line from y 9 to 11. The line is split around a gap that spans textWidth plus
        // mPadding on each side of titlePosition, and the text is centered in it.
        canvas.drawRect(0,top,titlePosition-mPadding-textWidth/2F,top + mBorderSize,mBorderPaint);
        canvas.drawText(text.toString(),titlePosition-textWidth/2F,
                mTextHeight /2F+mBorderSize /2F+mTextPaint.getFontMetrics().bottom,mTextPaint);
        canvas.drawRect(titlePosition+mPadding+textWidth/2F,top,paneWidth,top + mBorderSize,mBorderPaint);

        //左
        canvas.drawRect(0,top,mBorderSize,paneHeight,mBorderPaint);
        //右
        canvas.drawRect(paneWidth-mBorderSize,top,paneWidth,paneHeight,mBorderPaint);
        //底
        canvas.drawRect(0,paneHeight-mBorderSize,paneWidth,paneHeight,mBorderPaint);
    }
}
