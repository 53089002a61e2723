/*
 * Shows a before/after comparison. Two images are stacked as TextView backgrounds, and the left
 * one sits inside fl_left_parent, whose width a seek bar controls. Every constructor inflates the
 * layout in addChildView and applies a default image pair. On each size change, a delayed task
 * sizes both images to the full width, sets the left container to half of it, and maps seek
 * progress one to one onto the container width. setLeftAndRight stores its ids in fields that the
 * task reapplies, while initView restores the defaults.
 */
package com.jk.ai.restoration.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.facebook.stetho.common.LogUtil;
import com.jk.ai.smart.R;

public class TruingCompireView extends FrameLayout {

    private Context context;
    View view;
    FrameLayout fl_top_case_layout,fl_left_parent;
    TextView tv_right,tv_left;
    CustomSeekBar seekbar_progress;

   /**
    * Drawable ids reapplied by the size task. They hold the defaults until setLeftAndRight or
    * initView changes them.
    */
   int leftId,rightId;
   /**
    * Measured width captured by the size task; 0 until that task first runs.
    */
   int width = 0;

    public TruingCompireView(Context context) {
        super(context);
        addChildView(context);
    }

    public TruingCompireView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addChildView(context);
    }

    public TruingCompireView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addChildView(context);
    }

    public TruingCompireView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        addChildView(context);
    }

    private void addChildView(Context context) {
        this.context=context;
        // Inflated without a root, so addView gives the view FrameLayout's default match-parent
        // params.
        view=View.inflate(context, R.layout.include_img_compire_view2,null);
        addView(view);
        fl_top_case_layout= view.findViewById(R.id.fl_top_case_layout);
        tv_right= view.findViewById(R.id.tv_right);


        fl_left_parent= view.findViewById(R.id.fl_left_parent);
        tv_left= view.findViewById(R.id.tv_left);
        seekbar_progress= view.findViewById(R.id.seekbar_progress);

        // Default pair, used until setLeftAndRight is called.
        leftId=R.mipmap.tuning_case_left;
        rightId=R.mipmap.tuning_case_right;

        tv_left.setBackgroundResource(leftId);
        tv_right.setBackgroundResource(rightId);


    }

    /**
     * Resets to the default pair, which replaces any ids from setLeftAndRight for later resizes
     * too.
     */
    public  void  initView(int index){

        leftId=R.mipmap.tuning_case_left;
        rightId=R.mipmap.tuning_case_right;


        tv_left.setBackgroundResource(leftId);
        tv_right.setBackgroundResource(rightId);
    }



    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        LogUtil.d("打印宽高度变化onLayout："+getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        LogUtil.d("打印宽高度变化onSizeChanged："+getWidth());

        // Runs the resizing as a later message on this thread's looper instead of inside the
        // current size pass. The new layout params then trigger a fresh layout.
        new Handler().postDelayed(
                new Runnable() {
                    public void run() {
                        width=getMeasuredWidth();

                        // This reapplies leftId and rightId, which setLeftAndRight keeps, so its
                        // backgrounds survive every size change.
                        tv_right.setBackgroundResource(rightId);
                        tv_left.setBackgroundResource(leftId);

                        // These casts require tv_left, tv_right and fl_left_parent to have
                        // FrameLayout parents in the inflated layout.
                        FrameLayout.LayoutParams leftParams= (LayoutParams) tv_left.getLayoutParams();
                        // Both images take the full width, so narrowing fl_left_parent does not
                        // change tv_left's own width.
                        leftParams.width=width;
                        tv_left.setLayoutParams(leftParams);

                        FrameLayout.LayoutParams rightParams= (LayoutParams) tv_right.getLayoutParams();
                        rightParams.width=width;
                        tv_right.setLayoutParams(rightParams);

                        FrameLayout.LayoutParams parentParams= (LayoutParams) fl_left_parent.getLayoutParams();
                        // Example: a width of 1080 gives a 540 container, a seek max of 1080 and a
                        // progress of 540.
                        parentParams.width=width/2;
                        fl_left_parent.setLayoutParams(parentParams);

                        // Making max equal the pixel width lets each progress step stand for one
                        // pixel.
                        seekbar_progress.setMax(leftParams.width);
                        // On the first run no listener is attached yet, so the half-width
                        // container comes from the parentParams step, not from this call.
                        seekbar_progress.setProgress(leftParams.width/2);


                        // Setting the listener again on each resize replaces the previous one.
                        seekbar_progress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                            @Override
                            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                                // the left image is revealed in proportion to the seek position
                                FrameLayout.LayoutParams revealParams= (LayoutParams) (fl_left_parent.getLayoutParams());
                                // The multiplication comes before the division, so integer
                                // division loses nothing extra. Example: width 1080, progress 270,
                                // max 1080 gives 270, which is progress itself while max equals
                                // the width.
                                revealParams.width=(tv_left.getLayoutParams().width*progress/seekBar.getMax());
                                fl_left_parent.setLayoutParams(revealParams);

                            }

                            @Override
                            public void onStartTrackingTouch(SeekBar seekBar) {

                            }

                            @Override
                            public void onStopTrackingTouch(SeekBar seekBar) {

                            }
                        });


                        seekbar_progress.interceptAction(true);

                    }
                },1
        );
    }

    private int  dp2px(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel. Example: 10 dp at density 2.75 gives 27.5 + 0.5,
        // truncated to 28.
        return (int) (dp * density + 0.5f);
    }


    /**
     * Arguments come right first. They are kept in leftId and rightId for the size handler.
     */
    public  void  setLeftAndRight(int rightId,int leftId){
        this.rightId=rightId;
        this.leftId=leftId;
        // Applied immediately here; the stored fields make the next size task apply the same pair.
        tv_right.setBackgroundResource(rightId);
        tv_left.setBackgroundResource(leftId);
    }



}
