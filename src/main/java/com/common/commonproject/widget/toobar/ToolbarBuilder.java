/*
 * Configures a screen's Toolbar, found by the toolbar id either in the activity or inside a given
 * view, through chained setters that each return the same builder. Most setters look up a child
 * view of the toolbar by id and throw NullPointerException with a fixed message when that child is
 * absent. The click handlers on the left and right frame views read the listener fields at click
 * time, so a listener set later in the chain still takes effect. Call bind() last: it applies the
 * line flag from setLineVisible and installs the toolbar as the activity's support action bar.
 */
package com.common.commonproject.widget.toobar;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.commonproject.R;

public class ToolbarBuilder {
    /**
     * The toolbar layout must declare each of these ids for the matching setters and getters to
     * work.
     */
    private static final int TOOLBAR = R.id.toolbar;
    private static final int TV_TOOLBAR_CENTER = R.id.tv_toolbar_center;
    private static final int TV_TOOLBAR_LEFT = R.id.tv_toolbar_left;
    private static final int FL_TOOLBAR_LEFT = R.id.fl_toobar_left;
    private static final int IV_TOOLBAR_LEFT = R.id.iv_toolbar_left;
    private static final int TV_TOOLBAR_RIGHT = R.id.tv_toolbar_right;
    public static final int IV_TOOLBAR_RIGHT = R.id.iv_toolbar_right;
    private static final int FL_TOOLBAR_RIGHT = R.id.fl_toobar_right;
    private Activity context;
    /**
     * This is null only when the builder came from with(context, null). In that case any method
     * that touches it throws NullPointerException.
     */
    private Toolbar toolbar;
    /** Both constructors take the custom toolbar layout, with its own left and right frames. */
    private boolean isCustom = true;
    /**
     * The listeners are read when a frame is clicked, not when its click handler is set, so a
     * listener set later still applies.
     */
    ToolbarLeftlistener toolbarLeftListener;
    ToolbarRightlistener toolbarRightListener;

    /**
     * Stays false until setLineVisible(true) is called, so bind() hides the line by default.
     */
    private boolean isShowLine;

    /**
     * context must be an Activity, or the cast throws ClassCastException. If the activity has no
     * toolbar view, the toolbar field is null and the left-frame lookup below throws
     * NullPointerException.
     */
    private ToolbarBuilder(Context context) {
        final Activity activity = (Activity) context;
        this.context = activity;
        this.toolbar = (Toolbar) this.context.findViewById(TOOLBAR);
        // A click on the left frame runs the left listener if one is set; otherwise it finishes
        // the activity, which gives a back action by default.
        this.getLeftFrameView().setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (ToolbarBuilder.this.toolbarLeftListener != null) {
                    ToolbarBuilder.this.toolbarLeftListener.leftClick();
                } else {
                    activity.finish();
                }
            }
        });
        if (this.toolbar == null) {
            throw new NullPointerException("没有传入相应组件");
        } else {
            this.toolbar = this.toolbar;
        }

    }

    /**
     * With a null view, nothing is looked up and no click handler is set, so the toolbar field
     * stays null.
     */
    private ToolbarBuilder(Context context, View view) {
        this.context = (Activity) context;
        if (view != null) {
            this.toolbar = (Toolbar) view.findViewById(TOOLBAR);
            this.getLeftFrameView().setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (ToolbarBuilder.this.toolbarLeftListener != null) {
                        ToolbarBuilder.this.toolbarLeftListener.leftClick();
                    } else {
                        Activity activity = (Activity) context;
                        activity.finish();
                    }
                }
            });
            if (this.toolbar == null) {
                throw new NullPointerException("没有传入相应组件");
            } else {
                this.toolbar = this.toolbar;
            }
        }
    }

    /**
     * Looks up the toolbar in the activity's current content, so call this only after the
     * activity's layout has been set.
     */
    public static ToolbarBuilder with(Context context) {
        return new ToolbarBuilder(context);
    }

    /**
     * Looks up the toolbar inside the given view instead of the activity's content.
     */
    public static ToolbarBuilder with(Context context, View view) {
        return new ToolbarBuilder(context, view);
    }

    /**
     * Throws if the toolbar has no center text view. The text size and color are left unchanged.
     */
    public ToolbarBuilder setTitle(String Title) {
        TextView viewById = (TextView) this.toolbar.findViewById(TV_TOOLBAR_CENTER);
        if (viewById == null) {
            throw new NullPointerException("没有传入相应组件");
        } else {
            viewById.setText(Title);
            return this;
        }
    }

    /**
     * Expects a packed ARGB color, as View.setBackgroundColor does, not a color resource id.
     */
    public ToolbarBuilder setBgColor(int resource) {
        this.toolbar.setBackgroundColor(resource);
        return this;
    }

    /**
     * Only stores the flag; nothing changes on screen until bind() runs.
     */
    public ToolbarBuilder setLineVisible(boolean isVisible) {
        this.isShowLine = isVisible;
        return this;
    }

    /**
     * Searches the activity rather than the stored toolbar. So with a builder made from a view,
     * this hides the activity's own toolbar, or throws if the activity has none.
     */
    public ToolbarBuilder hideToolBar() {
        Toolbar viewById = (Toolbar) this.context.findViewById(TOOLBAR);
        if (viewById == null) {
            throw new NullPointerException("没有传入相应组件");
        } else {
            viewById.setVisibility(View.GONE);
            return this;
        }
    }

    /**
     * size is in scaled pixels, the unit that TextView.setTextSize(float) uses.
     */
    public ToolbarBuilder setTitle(String Title, float size) {
        TextView viewById = (TextView) this.toolbar.findViewById(TV_TOOLBAR_CENTER);
        if (viewById == null) {
            throw new NullPointerException("没有传入相应组件");
        } else {
            viewById.setTextSize(size);
            viewById.setText(Title);
            return this;
        }
    }

    /**
     * Also re-enables the frame on every call, including the internal calls made by the setters
     * that set click handlers.
     */
    public FrameLayout getLeftFrameView() {
        FrameLayout viewById = (FrameLayout) this.toolbar.findViewById(FL_TOOLBAR_LEFT);
        if (viewById == null) {
            throw new NullPointerException("没有传入相应组件");
        } else {
            viewById.setEnabled(true);
            return viewById;
        }
    }

    /**
     * INVISIBLE keeps the frame's space in the layout, unlike GONE.
     */
    public ToolbarBuilder hideLeft() {
        FrameLayout viewById = (FrameLayout) this.toolbar.findViewById(FL_TOOLBAR_LEFT);
        if (viewById == null) {
            throw new NullPointerException("没有传入相应组件");
        } else {
            viewById.setVisibility(View.INVISIBLE);
            return this;
        }
    }

    public ToolbarBuilder hideRight() {
        FrameLayout viewById = (FrameLayout) this.toolbar.findViewById(FL_TOOLBAR_RIGHT);
        if (viewById == null) {
            throw new NullPointerException("没有传入相应组件");
        } else {
            viewById.setVisibility(View.INVISIBLE);
            return this;
        }
    }

    public FrameLayout getRightFrameView() {
        FrameLayout viewById = (FrameLayout) this.toolbar.findViewById(FL_TOOLBAR_RIGHT);
        if (viewById == null) {
            throw new NullPointerException("没有传入相应组件");
        } else {
            viewById.setEnabled(true);
            return viewById;
        }
    }

    /**
     * Returns the left image view for direct changes; nothing else is set.
     */
    public ImageView getLeftImageView() {
        ImageView viewById = (ImageView) this.toolbar.findViewById(IV_TOOLBAR_LEFT);
        if (viewById == null) {
            throw new NullPointerException("没有传入相应组件");
        } else {
            return viewById;
        }
    }

    public ImageView getRightImageView(int rightImg, Boolean isClickble) {
        ImageView viewById = (ImageView) this.toolbar.findViewById(IV_TOOLBAR_RIGHT);
        if (viewById == null) {
            throw new NullPointerException("没有传入相应组件");
        } else {
            return viewById;
        }
    }

    public TextView getRightTextView(String rightText, Boolean isClickble) {
        TextView viewById = (TextView) this.toolbar.findViewById(TV_TOOLBAR_RIGHT);
        if (viewById == null) {
            throw new NullPointerException("没有传入相应组件");
        } else {
            return viewById;
        }
    }
    public TextView getLeftTextView(String rightText, Boolean isClickble) {
        TextView viewById = (TextView) this.toolbar.findViewById(TV_TOOLBAR_LEFT);
        if (viewById == null) {
            throw new NullPointerException("没有传入相应组件");
        } else {
            return viewById;
        }
    }
    public TextView getCenterTextView(String rightText, Boolean isClickble) {
        TextView viewById = (TextView) this.toolbar.findViewById(TV_TOOLBAR_CENTER);
        if (viewById == null) {
            throw new NullPointerException("没有传入相应组件");
        } else {
            return viewById;
        }
    }
    /**
     * Replaces any earlier left listener, including one set through setLeftImage.
     */
    public ToolbarBuilder setLeftListener(ToolbarLeftlistener listener) {
        this.toolbarLeftListener = listener;
        return this;
    }

    public ToolbarBuilder setRightListener(ToolbarRightlistener listener) {
        this.toolbarRightListener = listener;
        return this;
    }

    /**
     * When isClickble is true, the left frame's handler is replaced by one that only calls the
     * left listener, so with no listener set a click no longer finishes the activity. isClickble
     * must not be null, because it is unboxed.
     */
    public ToolbarBuilder setLeftText(String text, Boolean isClickble) {
        TextView viewById = (TextView) this.toolbar.findViewById(TV_TOOLBAR_LEFT);
        if (viewById == null) {
            throw new NullPointerException("没有传入相应组件");
        } else {
            viewById.setText(text);
            if (isClickble) {
                this.getLeftFrameView().setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (ToolbarBuilder.this.toolbarLeftListener != null) {
                            ToolbarBuilder.this.toolbarLeftListener.leftClick();
                        }

                    }
                });
            }

            return this;
        }
    }

    /**
     * Changes only the text; the left frame keeps whatever click handler it already has.
     */
    public ToolbarBuilder setLeftText(String text) {
        TextView viewById = (TextView) this.toolbar.findViewById(TV_TOOLBAR_LEFT);
        if (viewById == null) {
            throw new NullPointerException("没有传入相应组件");
        } else {
            viewById.setText(text);
            return this;
        }
    }

    /**
     * Follows the same rule as the left version: a true isClickble replaces the right frame's
     * handler with one that calls the right listener if it is set. A null isClickble throws when
     * unboxed.
     */
    public ToolbarBuilder setRightText(String text, Boolean isClickble) {
        TextView viewById = (TextView) this.toolbar.findViewById(TV_TOOLBAR_RIGHT);
        if (viewById == null) {
            throw new NullPointerException("没有传入相应组件");
        } else {
            viewById.setText(text);
            if (isClickble) {
                this.getRightFrameView().setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (ToolbarBuilder.this.toolbarRightListener != null) {
                            ToolbarBuilder.this.toolbarRightListener.rightClick();
                        }

                    }
                });
            }

            return this;
        }
    }

    public ToolbarBuilder setRightText(String text) {
        TextView viewById = (TextView) this.toolbar.findViewById(TV_TOOLBAR_RIGHT);
        if (viewById == null) {
            throw new NullPointerException("没有传入相应组件");
        } else {
            viewById.setText(text);
            return this;
        }
    }

    /**
     * Stores the listener, which the left-frame click handler reads. The image is set only when
     * rscId is positive, so passing 0 keeps the current image.
     */
    public ToolbarBuilder setLeftImage(int rscId, ToolbarLeftlistener listener) {
        ImageView imgView = (ImageView) this.toolbar.findViewById(IV_TOOLBAR_LEFT);
        if (imgView == null) {
            throw new NullPointerException("没有传入相应组件");
        } else {
            this.toolbarLeftListener = listener;
            if (rscId > 0) {
                imgView.setImageResource(rscId);
            }

            return this;
        }
    }

    /**
     * Sets the drawable as the view's background rather than its image source, unlike
     * setRightImageRes. Both methods replace the right frame's handler with one that calls the new
     * listener.
     */
    public ToolbarBuilder setRightImage(int rscId, ToolbarRightlistener listener) {
        ImageView imgView = (ImageView) this.toolbar.findViewById(IV_TOOLBAR_RIGHT);
        if (imgView == null) {
            throw new NullPointerException("没有传入相应组件");
        } else {
            this.toolbarRightListener = listener;
            imgView.setBackgroundResource(rscId);
            this.getRightFrameView().setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (ToolbarBuilder.this.toolbarRightListener != null) {
                        ToolbarBuilder.this.toolbarRightListener.rightClick();
                    }

                }
            });
            return this;
        }
    }
    public ToolbarBuilder setRightImageRes(int rscId, ToolbarRightlistener listener) {
        ImageView imgView = (ImageView) this.toolbar.findViewById(IV_TOOLBAR_RIGHT);
        if (imgView == null) {
            throw new NullPointerException("没有传入相应组件");
        } else {
            this.toolbarRightListener = listener;
            imgView.setImageResource(rscId);
            this.getRightFrameView().setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (ToolbarBuilder.this.toolbarRightListener != null) {
                        ToolbarBuilder.this.toolbarRightListener.rightClick();
                    }

                }
            });
            return this;
        }
    }

    /**
     * Sets the text and the listener together and sets the right frame's click handler, so no
     * separate setRightListener call is needed.
     */
    public ToolbarBuilder setRightText(String text, ToolbarRightlistener listener) {
        TextView viewById = (TextView) this.toolbar.findViewById(TV_TOOLBAR_RIGHT);
        if (viewById == null) {
            throw new NullPointerException("没有传入相应组件");
        } else {
            viewById.setText(text);
            this.toolbarRightListener = listener;
            this.getRightFrameView().setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (ToolbarBuilder.this.toolbarRightListener != null) {
                        ToolbarBuilder.this.toolbarRightListener.rightClick();
                    }

                }
            });
            return this;
        }
    }

    /**
     * Sets the left image's background, not its source. With a true isClickble it also replaces
     * the left frame's handler, so a click with no left listener does nothing.
     */
    public ToolbarBuilder setNativeLogIcon(int rscId, Boolean isClickble) {
        if (this.isCustom) {
            ImageView imgView = (ImageView) this.toolbar.findViewById(IV_TOOLBAR_LEFT);
            if (imgView == null) {
                throw new NullPointerException("没有传入相应组件");
            }

            imgView.setBackgroundResource(rscId);
            if (isClickble) {
                this.getLeftFrameView().setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (ToolbarBuilder.this.toolbarLeftListener != null) {
                            ToolbarBuilder.this.toolbarLeftListener.leftClick();
                        }

                    }
                });
            }
        }

        return this;
    }

    /**
     * Checks only that the center text view exists; the text goes to the Toolbar's own subtitle,
     * not to any child view.
     */
    public ToolbarBuilder setSubtitle(String subtitle) {
        TextView viewById = (TextView) this.toolbar.findViewById(TV_TOOLBAR_CENTER);
        if (viewById == null) {
            throw new NullPointerException("没有传入相应组件");
        } else {
            this.toolbar.setSubtitle(subtitle);
            return this;
        }
    }

    /**
     * Needs an iv_line child, which is not null-checked here, and an AppCompatActivity context, or
     * the cast throws ClassCastException. Call setLineVisible first, because the flag is read only
     * here.
     */
    public ToolbarBuilder bind() {
        View viewById = this.toolbar.findViewById(R.id.iv_line);
        if (isShowLine) {
            viewById.setVisibility(View.VISIBLE);
        } else {
            viewById.setVisibility(View.GONE);
        }
        ((AppCompatActivity) this.context).setSupportActionBar(this.toolbar);
        return this;
    }

    /**
     * color is a packed color value, as TextView.setTextColor(int) expects.
     */
    public ToolbarBuilder setTitleColor(int color) {
        TextView viewById = (TextView) this.toolbar.findViewById(TV_TOOLBAR_CENTER);
        if (viewById == null) {
            throw new NullPointerException("没有传入相应组件");
        } else {
            viewById.setTextColor(color);
            return this;
        }
    }
}
