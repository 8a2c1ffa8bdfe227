/*
 * Shows a question picture under a drawing surface and lets the user pick pen and highlighter
 * colors and widths before saving the drawing. onCreateView looks up every required child view,
 * builds the binding, loads the picture from a Uri or URL argument, and fills toolSettings with a
 * color, an alpha and two icon tints for each color button. applyToolPreset later reads that map
 * for the button it is given, so that button needs an entry there. Pen and highlighter toolbar
 * clicks are throttled and passed to separate listener objects. The complete button sends a source
 * bitmap to the draw view's save task.
 */
package paint;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;

import app.camera.ToolUtils;

import baseapp.presentation.BaseFragment;

import com.tortario.qandateacher.R;
import com.tortario.qandateacher.baseapp.base.camera.FreeDrawView;

import imagedecoder.BitmapLoader;

import logging.Logs;

import bindingadapters.ImageBindingAdapters;

import androidx.viewbinding.ViewBindings;

import clicks.ClickListenerWrapper;

import databinding.PaintFragmentBinding;

import java.io.IOException;
import java.util.HashMap;

/**
 * The fragment is itself the click listener for only three views: the pen button, the highlighter
 * button and the complete button. Color buttons and width containers get their own listener
 * objects, set in onCreateView.
 */
public class PaintFragment extends BaseFragment implements View.OnClickListener {
    public static final int initialTool;
    /**
     * Set in onCreateView and cleared in onDestroyView. Every helper below reads views through it,
     * so they may run only while the view exists.
     */
    public PaintFragmentBinding binding;
    /**
     * The highlighter color button that is now selected. It stays null until
     * setHighlighterEnabled(true) picks green as the default, and ToolClickListener calls
     * setSelected on it without a null check.
     */
    public AppCompatButton highlighterColorButton;
    /**
     * selectDefaultTool reads this together with highlighterWidthChosen: when the highlighter is
     * enabled and no width was chosen, it forces width preset 3.
     */
    public boolean highlighterEnabled = false;
    public boolean highlighterWidthChosen = false;
    /**
     * Read from the "picture" argument. When it is set, it is preferred over pictureUrl both for
     * what is shown and as the source that the complete button reloads.
     */
    public Uri picture;
    /**
     * The pen color button that is now selected. It stays null until setPenEnabled(true) picks
     * black, and later enables reapply its preset.
     */
    public AppCompatButton penColorButton;
    public boolean penEnabled = false;
    /** Undo/redo state that the draw view marks applied when its counts change. */
    public boolean isUndoing, undoApplied, isRedoing, redoApplied;
    /**
     * When this is false and the pen is enabled, selectDefaultTool applies width preset 1 and
     * selects the thin button.
     */
    public boolean penWidthChosen = false;
    /**
     * Used only for what is shown when picture is null. Saving then takes the bitmap that
     * questionImageView already holds.
     */
    public String pictureUrl;
    /**
     * Keys are the color button views. Each value is a raw map with "color" (a PaintColor),
     * "alpha" (a PaintAlpha), and "imgvPen" and "imgvHighlighter" (color resource ids).
     * onCreateView fills it only when arguments name a picture, and applyToolPreset reads it.
     */
    public HashMap<Button, HashMap> toolSettings = new HashMap<>();
    /**
     * The width button that is now selected. selectDefaultTool and ToolClickListener deselect it
     * before replacing it, so at most one of these buttons is selected at a time.
     */
    public AppCompatButton widthButton;
    /**
     * The time in ms of the last pen click that was acted on. Because it starts at 0, the
     * difference for the first click is far above 1500, so that click always passes.
     */
    private long lastPenClickTime = 0L;
    /**
     * Kept apart from the pen timestamp, so a recent pen click never blocks a highlighter click,
     * and the other way round.
     */
    private long lastHighlighterClickTime = 0L;

    static {
        initialTool = 0;
    }

    /**
     * Passes the layout to BaseFragment. onCreateView still inflates the same layout itself,
     * because it needs the views to build the binding.
     */
    public PaintFragment() {
        super(R.layout.frag_paint);
    }

    /**
     * Dispatches by view id. For example, a pen click at 10 000 ms is acted on and stored, one at
     * 11 200 ms is dropped (1200 < 1500), and one at 11 600 ms passes. The complete branch has no
     * throttle.
     */
    @Override
    public final void onClick(View view) {
        int id = view.getId();
        if (id == R.id.button_pen) {
            // The listener is built before the time check, so a new one is created even for a
            // click that is then ignored.
            WidthClickListener widthClickListener = new WidthClickListener(this, 0);
            // Ignore clicks within 1500 ms of the button's last handled one
            if (System.currentTimeMillis() - this.lastPenClickTime >= 1500L) {
                // The timestamp is stored before delegating, so the 1500 ms window starts even if
                // the delegate fails.
                this.lastPenClickTime = System.currentTimeMillis();
                widthClickListener.onClick(view);
            }
        } else if (id == R.id.button_highlighter) {
            ColorClickListener colorClickListener = new ColorClickListener(this, 0);
            if (System.currentTimeMillis() - this.lastHighlighterClickTime >= 1500L) {
                this.lastHighlighterClickTime = System.currentTimeMillis();
                colorClickListener.onClick(view);
            }
        } else if (id == R.id.button_complete) {
            // Saving prefers the Uri and reloads the full bitmap from it instead of reading the
            // ImageView. getActivity is checked because the loader takes the activity as its
            // context.
            if (this.picture != null && getActivity() != null) {
                try {
                    // If reading the Uri throws IOException, the exception is logged and no save
                    // task starts.
                    Bitmap bitmap = BitmapLoader.loadBitmap(getActivity(), this.picture);
                    // SaveDrawingTask is an inner class of the draw view, hence the qualified new.
                    // The picture goes in as its only bitmap argument, and a SaveCallback holding
                    // this fragment is its callback.
                    this.binding.drawView.new SaveDrawingTask(new SaveCallback(this)).execute(new Bitmap[]{bitmap});
                }
                catch (IOException e) {
                    Logs.INSTANCE.logThrowable(e);
                }
            } else if (this.binding.questionImageView.getDrawable() != null) {
                Drawable drawable = this.binding.questionImageView.getDrawable();
                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                this.binding.drawView.new SaveDrawingTask(new SaveCallback(this)).execute(new Bitmap[]{bitmap});
            }
        }
    }

    /**
     * Each required child is looked up in a fixed order. After each step, id holds the id just
     * searched, so the first missing view falls through every nested if to the throw at the end
     * with that id. Listeners are wired and arguments read only when all of the views are present.
     */
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        RelativeLayout relativeLayout = (RelativeLayout) layoutInflater.inflate(R.layout.frag_paint, viewGroup, false);
        int id = R.id.button_complete;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(relativeLayout, id);
        if (imageView != null) {
            id = R.id.button_highlighter;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(relativeLayout, id);
            if (linearLayout != null) {
                id = R.id.button_pen;
                LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(relativeLayout, id);
                if (linearLayout2 != null) {
                    id = R.id.container_button;
                    // container_button is only checked for presence; the binding is not given a
                    // reference to it.
                    if ((LinearLayout) ViewBindings.findChildViewById(relativeLayout, id) != null) {
                        id = R.id.container_hl_color;
                        LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(relativeLayout, id);
                        if (linearLayout3 != null) {
                            id = R.id.container_pen;
                            LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(relativeLayout, id);
                            if (linearLayout4 != null) {
                                id = R.id.container_pen_color;
                                LinearLayout linearLayout5 = (LinearLayout) ViewBindings.findChildViewById(relativeLayout, id);
                                if (linearLayout5 != null) {
                                    id = R.id.container_pen_mid;
                                    RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(relativeLayout, id);
                                    if (relativeLayout2 != null) {
                                        id = R.id.container_pen_thick;
                                        RelativeLayout relativeLayout3 = (RelativeLayout) ViewBindings.findChildViewById(relativeLayout, id);
                                        if (relativeLayout3 != null) {
                                            id = R.id.container_pen_thin;
                                            RelativeLayout relativeLayout4 = (RelativeLayout) ViewBindings.findChildViewById(relativeLayout, id);
                                            if (relativeLayout4 != null) {
                                                id = R.id.draw_view;
                                                // The draw view must be a FreeDrawView, since the
                                                // save task, the undo/redo listener and all paint
                                                // setters are called on it.
                                                FreeDrawView freeDrawView = (FreeDrawView) ViewBindings.findChildViewById(relativeLayout, id);
                                                if (freeDrawView != null) {
                                                    id = R.id.highliter_blue;
                                                    AppCompatButton appCompatButton = (AppCompatButton) ViewBindings.findChildViewById(relativeLayout, id);
                                                    if (appCompatButton != null) {
                                                        id = R.id.highliter_green;
                                                        AppCompatButton appCompatButton2 = (AppCompatButton) ViewBindings.findChildViewById(relativeLayout, id);
                                                        if (appCompatButton2 != null) {
                                                            id = R.id.highliter_purple;
                                                            AppCompatButton appCompatButton3 = (AppCompatButton) ViewBindings.findChildViewById(relativeLayout, id);
                                                            if (appCompatButton3 != null) {
                                                                id = R.id.highliter_yellow;
                                                                AppCompatButton appCompatButton4 = (AppCompatButton) ViewBindings.findChildViewById(relativeLayout, id);
                                                                if (appCompatButton4 != null) {
                                                                    id = R.id.imgvHighlighter;
                                                                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(relativeLayout, id);
                                                                    if (imageView2 != null) {
                                                                        id = R.id.imgvPen;
                                                                        ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(relativeLayout, id);
                                                                        if (imageView3 != null) {
                                                                            id = R.id.pen_black;
                                                                            AppCompatButton appCompatButton5 = (AppCompatButton) ViewBindings.findChildViewById(relativeLayout, id);
                                                                            if (appCompatButton5 != null) {
                                                                                id = R.id.pen_blue;
                                                                                AppCompatButton appCompatButton6 = (AppCompatButton) ViewBindings.findChildViewById(relativeLayout, id);
                                                                                if (appCompatButton6 != null) {
                                                                                    id = R.id.pen_mid;
                                                                                    AppCompatButton appCompatButton7 = (AppCompatButton) ViewBindings.findChildViewById(relativeLayout, id);
                                                                                    if (appCompatButton7 != null) {
                                                                                        id = R.id.pen_purple;
                                                                                        AppCompatButton appCompatButton8 = (AppCompatButton) ViewBindings.findChildViewById(relativeLayout, id);
                                                                                        if (appCompatButton8 != null) {
                                                                                            id = R.id.pen_thick;
                                                                                            AppCompatButton appCompatButton9 = (AppCompatButton) ViewBindings.findChildViewById(relativeLayout, id);
                                                                                            if (appCompatButton9 != null) {
                                                                                                id = R.id.pen_thin;
                                                                                                AppCompatButton appCompatButton10 = (AppCompatButton) ViewBindings.findChildViewById(relativeLayout, id);
                                                                                                if (appCompatButton10 != null) {
                                                                                                    id = R.id.pen_yellow;
                                                                                                    AppCompatButton appCompatButton11 = (AppCompatButton) ViewBindings.findChildViewById(relativeLayout, id);
                                                                                                    if (appCompatButton11 != null) {
                                                                                                        id = R.id.questionImageView;
                                                                                                        ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(relativeLayout, id);
                                                                                                        if (imageView4 != null) {
                                                                                                            // The argument order must match the binding
                                                                                                            // constructor: the root first, then the views in the
                                                                                                            // order they were looked up, leaving out
                                                                                                            // container_button.
                                                                                                            this.binding = new PaintFragmentBinding((RelativeLayout) relativeLayout, imageView, linearLayout, linearLayout2, linearLayout3, linearLayout4, linearLayout5, relativeLayout2, relativeLayout3, relativeLayout4, freeDrawView, appCompatButton, appCompatButton2, appCompatButton3, appCompatButton4, imageView2, imageView3, appCompatButton5, appCompatButton6, appCompatButton7, appCompatButton8, appCompatButton9, appCompatButton10, appCompatButton11, imageView4);
                                                                                                            // linearLayout2 is the button_pen view. This line
                                                                                                            // and the next two are the only places that route
                                                                                                            // clicks to this fragment's onClick.
                                                                                                            linearLayout2.setOnClickListener(this);
                                                                                                            this.binding.buttonHighlighter.setOnClickListener(this);
                                                                                                            this.binding.buttonComplete.setOnClickListener(this);
                                                                                                            // With no arguments, no picture is loaded,
                                                                                                            // toolSettings stays empty and no color or width
                                                                                                            // button gets a listener, but the view is still
                                                                                                            // returned.
                                                                                                            if (getArguments() != null) {
                                                                                                                this.picture = getArguments().getParcelable("picture");
                                                                                                                this.pictureUrl = getArguments().getString("pictureUrl");
                                                                                                                // Clears any earlier image before loading. When both
                                                                                                                // arguments are present, the Uri is used and the URL
                                                                                                                // is ignored for display.
                                                                                                                this.binding.questionImageView.setImageResource(0);
                                                                                                                if (this.picture != null) {
                                                                                                                    ImageBindingAdapters.loadImage(this.binding.questionImageView, this.picture);
                                                                                                                } else if (this.pictureUrl != null) {
                                                                                                                    ImageBindingAdapters.loadImage(this.binding.questionImageView, this.pictureUrl);
                                                                                                                } else {
                                                                                                                    // Returning here also skips the undo/redo listener,
                                                                                                                    // the whole tool map and every color and width
                                                                                                                    // listener, so those features need a picture
                                                                                                                    // argument.
                                                                                                                    return this.binding.root;
                                                                                                                }
                                                                                                                // Undo and redo count changes go to
                                                                                                                // PathCountListener. The draw view starts disabled;
                                                                                                                // setPenEnabled and setHighlighterEnabled enable it
                                                                                                                // the first time they pick a default color.
                                                                                                                this.binding.drawView.setPathRedoUndoCountChangeListener(new PathCountListener(this));
                                                                                                                this.binding.drawView.setEnabled(false);
                                                                                                                // Color, alpha and indicator tints applied when each color button is chosen
                                                                                                                HashMap hashMap = new HashMap();
                                                                                                                // Pen presets use PaintAlpha.NONE. They tint the pen
                                                                                                                // icon with the pen color and the highlighter icon
                                                                                                                // with C_757575.
                                                                                                                hashMap.put("color", FreeDrawView.PaintColor.BLACK);
                                                                                                                hashMap.put("alpha", FreeDrawView.PaintAlpha.NONE);
                                                                                                                // Tints are stored as boxed resource ids, and
                                                                                                                // applyToolPreset reads them back by casting to
                                                                                                                // Integer. The key strings here must therefore match
                                                                                                                // the ones used there exactly.
                                                                                                                hashMap.put("imgvPen", (int) R.color.black);
                                                                                                                hashMap.put("imgvHighlighter", (int) R.color.C_757575);
                                                                                                                // The key is the button view object itself.
                                                                                                                // setPenEnabled and setHighlighterEnabled pass the
                                                                                                                // same objects to applyToolPreset.
                                                                                                                this.toolSettings.put(this.binding.penBlack, hashMap);
                                                                                                                hashMap = new HashMap();
                                                                                                                hashMap.put("color", FreeDrawView.PaintColor.YELLOW);
                                                                                                                hashMap.put("alpha", FreeDrawView.PaintAlpha.NONE);
                                                                                                                hashMap.put("imgvPen", (int) R.color.yellow);
                                                                                                                hashMap.put("imgvHighlighter", (int) R.color.C_757575);
                                                                                                                this.toolSettings.put(this.binding.penYellow, hashMap);
                                                                                                                hashMap = new HashMap();
                                                                                                                hashMap.put("color", FreeDrawView.PaintColor.BLUE);
                                                                                                                hashMap.put("alpha", FreeDrawView.PaintAlpha.NONE);
                                                                                                                hashMap.put("imgvPen", (int) R.color.blue);
                                                                                                                hashMap.put("imgvHighlighter", (int) R.color.C_757575);
                                                                                                                this.toolSettings.put(this.binding.penBlue, hashMap);
                                                                                                                hashMap = new HashMap();
                                                                                                                hashMap.put("color", FreeDrawView.PaintColor.PURPLE);
                                                                                                                hashMap.put("alpha", FreeDrawView.PaintAlpha.NONE);
                                                                                                                hashMap.put("imgvPen", (int) R.color.purple);
                                                                                                                hashMap.put("imgvHighlighter", (int) R.color.C_757575);
                                                                                                                this.toolSettings.put(this.binding.penPurple, hashMap);
                                                                                                                // Highlighter presets swap the icon roles: the
                                                                                                                // highlighter icon takes the color and the pen icon
                                                                                                                // takes C_757575. Green and purple use ALPHA25;
                                                                                                                // yellow and blue use ALPHA30.
                                                                                                                hashMap = new HashMap();
                                                                                                                hashMap.put("color", FreeDrawView.PaintColor.GREEN);
                                                                                                                // Green is the one preset whose highlighter tint is
                                                                                                                // green_op25 rather than the plain color resource.
                                                                                                                hashMap.put("alpha", FreeDrawView.PaintAlpha.ALPHA25);
                                                                                                                hashMap.put("imgvHighlighter", (int) R.color.green_op25);
                                                                                                                hashMap.put("imgvPen", (int) R.color.C_757575);
                                                                                                                this.toolSettings.put(this.binding.highliterGreen, hashMap);
                                                                                                                hashMap = new HashMap();
                                                                                                                hashMap.put("color", FreeDrawView.PaintColor.YELLOW);
                                                                                                                hashMap.put("alpha", FreeDrawView.PaintAlpha.ALPHA30);
                                                                                                                hashMap.put("imgvHighlighter", (int) R.color.yellow);
                                                                                                                hashMap.put("imgvPen", (int) R.color.C_757575);
                                                                                                                this.toolSettings.put(this.binding.highliterYellow, hashMap);
                                                                                                                hashMap = new HashMap();
                                                                                                                hashMap.put("color", FreeDrawView.PaintColor.BLUE);
                                                                                                                hashMap.put("alpha", FreeDrawView.PaintAlpha.ALPHA30);
                                                                                                                hashMap.put("imgvHighlighter", (int) R.color.blue);
                                                                                                                hashMap.put("imgvPen", (int) R.color.C_757575);
                                                                                                                this.toolSettings.put(this.binding.highliterBlue, hashMap);
                                                                                                                hashMap = new HashMap();
                                                                                                                hashMap.put("color", FreeDrawView.PaintColor.PURPLE);
                                                                                                                hashMap.put("alpha", FreeDrawView.PaintAlpha.ALPHA25);
                                                                                                                hashMap.put("imgvHighlighter", (int) R.color.purple);
                                                                                                                hashMap.put("imgvPen", (int) R.color.C_757575);
                                                                                                                this.toolSettings.put(this.binding.highliterPurple, hashMap);
                                                                                                                // Every color button and width container gets its
                                                                                                                // listener inside a ClickListenerWrapper. What a
                                                                                                                // click does depends on the listener class and the
                                                                                                                // action number passed here.
                                                                                                                this.binding.penBlack.setOnClickListener(new ClickListenerWrapper(new ToolSelectListener(this, 0)));
                                                                                                                this.binding.penYellow.setOnClickListener(new ClickListenerWrapper(new WidthClickListener(this, 1)));
                                                                                                                this.binding.penBlue.setOnClickListener(new ClickListenerWrapper(new ColorClickListener(this, 1)));
                                                                                                                this.binding.penPurple.setOnClickListener(new ClickListenerWrapper(new ToolSelectListener(this, 1)));
                                                                                                                // ToolClickListener action 1 applies the green
                                                                                                                // ALPHA25 preset and its tints directly, without
                                                                                                                // going through toolSettings.
                                                                                                                this.binding.highliterGreen.setOnClickListener(new ClickListenerWrapper(new ToolClickListener(this, 1)));
                                                                                                                this.binding.highliterYellow.setOnClickListener(new ClickListenerWrapper(new WidthClickListener(this, 2)));
                                                                                                                this.binding.highliterBlue.setOnClickListener(new ClickListenerWrapper(new ColorClickListener(this, 2)));
                                                                                                                this.binding.highliterPurple.setOnClickListener(new ClickListenerWrapper(new ToolSelectListener(this, 2)));
                                                                                                                // containerPenThin gets action 2, which falls to
                                                                                                                // ToolClickListener's default branch (width preset
                                                                                                                // 1). containerPenThick gets action 0 (width preset
                                                                                                                // 3).
                                                                                                                this.binding.containerPenThin.setOnClickListener(new ClickListenerWrapper(new ToolClickListener(this, 2)));
                                                                                                                this.binding.containerPenMid.setOnClickListener(new ClickListenerWrapper(new WidthClickListener(this, 3)));
                                                                                                                this.binding.containerPenThick.setOnClickListener(new ClickListenerWrapper(new ToolClickListener(this, 0)));
                                                                                                            }
                                                                                                            // Reached whenever all views were found, whether or
                                                                                                            // not arguments were present.
                                                                                                            RelativeLayout relativeLayout5 = (RelativeLayout) this.binding.root;
                                                                                                            return relativeLayout5;
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. id still names that view, so the message
        // reports its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(relativeLayout.getResources().getResourceName(id)));
    }

    /**
     * Drops the binding so the destroyed views are not kept. Any later call to a helper below
     * would then dereference a null binding.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    /**
     * Only the preset's alpha field is passed on; its color is set separately by applyColor.
     */
    public final void applyAlpha(FreeDrawView.PaintAlpha alphaPreset) {
        this.binding.drawView.setPaintAlpha(alphaPreset.alpha);
    }

    /**
     * The preset holds a color resource, which is resolved to a color int through the fragment's
     * resources. That needs the fragment to be attached.
     */
    public final void applyColor(FreeDrawView.PaintColor colorPreset) {
        this.binding.drawView.setPaintColor(getResources().getColor(colorPreset.colorRes));
    }

    /**
     * The argument is a width preset (1 or 3 in these files), converted to dp by ToolUtils before
     * the draw view gets it.
     */
    public final void applyWidth(int i) {
        this.binding.drawView.setPaintWidthDp(ToolUtils.widthToDp(i));
    }

    /**
     * The argument is a color resource id, not a color. It is resolved and set as the view's
     * background tint.
     */
    public final void tintView(ImageView imageView, int i) {
        imageView.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(i)));
    }

    /**
     * For each tool that is enabled but has no chosen width, the method deselects the current
     * width button and applies that tool's default. If both tools qualify, the highlighter block
     * runs second, so width preset 3 and the thick button are what remain.
     */
    public final void selectDefaultTool() {
        if (!this.penWidthChosen && this.penEnabled) {
            AppCompatButton appCompatButton = this.widthButton;
            if (appCompatButton != null) {
                appCompatButton.setSelected(false);
            }
            applyWidth(1);
            this.binding.penThin.setSelected(true);
            // Storing the new button lets the next default, or a ToolClickListener click, deselect
            // it.
            this.widthButton = this.binding.penThin;
        }
        if (!this.highlighterWidthChosen && this.highlighterEnabled) {
            AppCompatButton appCompatButton2 = this.widthButton;
            if (appCompatButton2 != null) {
                appCompatButton2.setSelected(false);
            }
            applyWidth(3);
            this.binding.penThick.setSelected(true);
            this.widthButton = this.binding.penThick;
        }
    }

    /**
     * Takes a boxed Boolean and unboxes it, so null throws. The first enable selects green, stores
     * it and enables the draw view; later enables reapply the stored button's preset. Disabling
     * only clears the flag and leaves the selection and the draw view as they are.
     */
    public final void setHighlighterEnabled(Boolean bool) {
        this.highlighterEnabled = bool.booleanValue();
        if (bool.booleanValue()) {
            if (this.highlighterColorButton == null) {
                this.binding.highliterGreen.setSelected(true);
                this.highlighterColorButton = this.binding.highliterGreen;
                this.binding.drawView.setEnabled(true);
            }
            applyToolPreset(this.highlighterColorButton);
        }
    }

    /**
     * Same flow as setHighlighterEnabled, with black as the default pen color. Passing false only
     * clears penEnabled.
     */
    public final void setPenEnabled(boolean z) {
        this.penEnabled = z;
        if (z) {
            if (this.penColorButton == null) {
                this.binding.penBlack.setSelected(true);
                this.penColorButton = this.binding.penBlack;
                this.binding.drawView.setEnabled(true);
            }
            applyToolPreset(this.penColorButton);
        }
    }

    /**
     * Looks up the button's preset map and applies color, alpha and both icon tints. For a button
     * with no entry, hashMap is null and the first get throws. The button that was selected before
     * is not deselected here.
     */
    public final void applyToolPreset(Button button) {
        HashMap hashMap = (HashMap) this.toolSettings.get(button);
        button.setSelected(true);
        applyColor((FreeDrawView.PaintColor) hashMap.get("color"));
        applyAlpha((FreeDrawView.PaintAlpha) hashMap.get("alpha"));
        tintView(this.binding.imgvPen, ((Integer) hashMap.get("imgvPen")).intValue());
        tintView(this.binding.imgvHighlighter, ((Integer) hashMap.get("imgvHighlighter")).intValue());
    }
}
