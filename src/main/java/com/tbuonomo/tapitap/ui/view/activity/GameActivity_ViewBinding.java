/*
 * Connects a GameActivity to the views of its inflated layout. The constructor looks up each
 * required view by id, casts it where a field has a specific type, stores it in the activity's
 * fields and attaches touch or click listeners that forward to the activity's handler methods.
 * Views that get listeners are also kept in this binding's own fields so that unbind() can later
 * detach those listeners. The constructor needs the layout to already exist under source, and
 * unbind() may be called once, since a second call throws.
 */
package com.tbuonomo.tapitap.ui.view.activity;

import android.annotation.SuppressLint;
import android.support.v7.widget.CardView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.tbuonomo.tapitap.R;
import com.tbuonomo.tapitap.ui.graphic.GameCanvas;

public final class GameActivity_ViewBinding implements Unbinder {

    /**
     * Set in the constructor and cleared by unbind(); null here marks the binding as already
     * released.
     */
    private GameActivity target;

    private View gameLayoutView;
    private View moreLiveLayoutView;
    private View restartView;
    private View pauseRestartView;
    private View menuView;
    private View pauseMenuView;
    private View tutorialGotItView;
    private View pauseButtonView;
    private View pauseContinueView;


    /**
     * A missing id makes Utils.findRequiredView throw, naming the field or method from the
     * description string, so the layout must contain every id used below. castView likewise fails
     * if the view is not of the requested class.
     */
    @SuppressLint("ClickableViewAccessibility")
    public GameActivity_ViewBinding(GameActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.game_layout, "field 'gameCanvas' and method 'onGameCanvasTouch'");
        target.gameCanvas = Utils.castView(view, R.id.game_layout, "field 'gameCanvas'", GameCanvas.class);
        gameLayoutView = view;
        // Touch events on the canvas go straight to onGameCanvasTouch, and its boolean becomes the
        // listener's result. Returning true there consumes the event, while false lets it pass on
        // to other handling.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
        		return target.onGameCanvasTouch(event);
            }
        });

        target.scoreTextView = Utils.findRequiredViewAsType(source, R.id.game_score, "field 'scoreTextView'", TextView.class);

        target.moreLiveHand = Utils.findRequiredViewAsType(source, R.id.game_over_more_live_hand, "field 'moreLiveHand'", ImageView.class);

        view = Utils.findRequiredView(source, R.id.game_over_more_live_layout, "field 'moreLiveLayout' and method 'onMoreLiveLayoutClick'");
        target.moreLiveLayout = view;
        moreLiveLayoutView = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
        // handled, so a quick double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
        		target.onMoreLiveLayoutClick();
            }
        });

        target.gameOverCrown = Utils.findRequiredView(source, R.id.game_over_crown, "field 'gameOverCrown'");

        target.bestScoreTextView = Utils.findRequiredViewAsType(source, R.id.game_best_score, "field 'bestScoreTextView'", TextView.class);

        view = Utils.findRequiredView(source, R.id.game_restart, "field 'replayButton' and method 'onRestartClick'");
        target.replayButton = Utils.castView(view, R.id.game_restart, "field 'replayButton'", CardView.class);
        restartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
        		target.onRestartClick();
            }
        });

        // The pause screen's restart button is a second view wired to the same onRestartClick as
        // the game-over button, so both paths share one restart handler. Its field is a plain View
        // rather than a CardView.
        view = Utils.findRequiredView(source, R.id.game_pause_restart, "field 'pauseReplayButton' and method 'onRestartClick'");
        target.pauseReplayButton = view;
        pauseRestartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
        		target.onRestartClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.game_menu, "field 'menuButton' and method 'onMenuClick'");
        target.menuButton = Utils.castView(view, R.id.game_menu, "field 'menuButton'", CardView.class);
        menuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
        		target.onMenuClick();
            }
        });

        // The pause menu button likewise reuses onMenuClick, but unlike the pause restart button
        // it is cast to CardView.
        view = Utils.findRequiredView(source, R.id.game_pause_menu, "field 'pauseMenuButton' and method 'onMenuClick'");
        target.pauseMenuButton = Utils.castView(view, R.id.game_pause_menu, "field 'pauseMenuButton'", CardView.class);
        pauseMenuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
        		target.onMenuClick();
            }
        });

        target.bannerAd = Utils.findRequiredViewAsType(source, R.id.game_ad_view, "field 'bannerAd'", AdView.class);

        target.pauseLayout = Utils.findRequiredView(source, R.id.game_pause_layout, "field 'pauseLayout'");

        target.tutorialText = Utils.findRequiredViewAsType(source, R.id.game_tutorial_text, "field 'tutorialText'", TextView.class);

        target.tutorialHand = Utils.findRequiredView(source, R.id.game_tutorial_hand, "field 'tutorialHand'");

        target.tutorialOkayHand = Utils.findRequiredView(source, R.id.game_tutorial_okay, "field 'tutorialOkayHand'");

        target.tutorialNotificationText = Utils.findRequiredViewAsType(source, R.id.game_tutorial_notification_text, "field 'tutorialNotificationText'", TextView.class);

        target.tutorialLayout = Utils.findRequiredView(source, R.id.game_tutorial_layout, "field 'tutorialLayout'");

        view = Utils.findRequiredView(source, R.id.game_tutorial_got_it_button, "field 'tutorialGotItButton' and method 'onGotItClick'");
        target.tutorialGotItButton = view;
        tutorialGotItView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
        		target.onGotItClick();
            }
        });

        target.headerContent = Utils.findRequiredView(source, R.id.game_header_content, "field 'headerContent'");

        target.tutorialTitle = Utils.findRequiredView(source, R.id.game_tutorial_title, "field 'tutorialTitle'");

        target.gameOverScoreTextView = Utils.findRequiredViewAsType(source, R.id.game_over_score, "field 'gameOverScoreTextView'", TextView.class);

        target.gameOverTopLayout = Utils.findRequiredView(source, R.id.game_over_top_layout, "field 'gameOverTopLayout'");

        // The pause and continue buttons only receive listeners and no activity field references
        // them, so this binding's fields are their only stored references.
        view = Utils.findRequiredView(source, R.id.game_pause_button, "method 'onPauseClick'");
        pauseButtonView = view;
    	view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
        		target.onPauseClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.game_pause_continue, "method 'onContinueClick'");
        pauseContinueView = view;
    	view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
        		target.onContinueClick();
            }
        });

        // The three hearts are stored in layout order heart1, heart2, heart3. Each lookup throws
        // rather than returning null, so the array always has three entries.
        target.hearts = Utils.arrayOf(new ImageView[] {
        	Utils.findRequiredViewAsType(source, R.id.game_heart1, "field 'hearts'", ImageView.class),
        	Utils.findRequiredViewAsType(source, R.id.game_heart2, "field 'hearts'", ImageView.class),
        	Utils.findRequiredViewAsType(source, R.id.game_heart3, "field 'hearts'", ImageView.class)});
    }

    @Override
    public void unbind() {
        // The guard makes unbind single-use: the first call nulls target, and any later call
        // throws instead of detaching the listeners again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // The listeners capture the constructor's target parameter, not this field, so nulling the
        // field alone would leave them calling into the activity; removing them here is what cuts
        // that link. Views stored in the activity's fields are left assigned.
        gameLayoutView.setOnTouchListener(null);
        for (View view : new View[] {moreLiveLayoutView, restartView, pauseRestartView, menuView,
                pauseMenuView, tutorialGotItView, pauseButtonView, pauseContinueView}) {
            view.setOnClickListener(null);
        }
    }

}
