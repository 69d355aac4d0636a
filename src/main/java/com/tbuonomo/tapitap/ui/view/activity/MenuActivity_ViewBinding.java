/*
 * Connects a MenuActivity to its inflated layout. The constructor finds each required view by id,
 * stores typed references in the activity's fields and attaches debounced click listeners that
 * call the activity's handlers. The three difficulty buttons share one handler and also fill
 * parallel arrays of buttons, score layouts and score texts. Views with listeners are kept in this
 * binding so unbind() can remove those listeners, and unbind() may run only once.
 */
package com.tbuonomo.tapitap.ui.view.activity;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tbuonomo.tapitap.R;
import com.tbuonomo.tapitap.ui.graphic.widget.LettersLayout;

public final class MenuActivity_ViewBinding implements Unbinder {

    /**
     * Non-null until unbind(); a null value means the bindings were already released.
     */
    private MenuActivity target;

    private View playButtonView;
    private View musicButtonView;
    private View podiumButtonView;
    private View aboutButtonView;
    private View shareButtonView;
    private View mediumButtonView;
    private View hardButtonView;
    private View impossibleButtonView;


    /**
     * Every lookup throws if its id is missing from source, with the quoted description naming the
     * field or method, so the layout must define all ids used below.
     */
    public MenuActivity_ViewBinding(MenuActivity target, View source) {
        this.target = target;

        View view;
        target.rootView = Utils.findRequiredView(source, R.id.menu_root, "field 'rootView'");

        target.backgroundView = Utils.findRequiredView(source, R.id.menu_play_background, "field 'backgroundView'");

        view = Utils.findRequiredView(source, R.id.menu_play_button, "field 'playButtonCard' and method 'onPlayButtonClick'");
        target.playButtonCard = Utils.castView(view, R.id.menu_play_button, "field 'playButtonCard'", CardView.class);
        playButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
        		target.onPlayButtonClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.menu_music_button, "field 'musicButton' and method 'onMusicButtonClick'");
        target.musicButton = Utils.castView(view, R.id.menu_music_button, "field 'musicButton'", ImageView.class);
        musicButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
        		target.onMusicButtonClick();
            }
        });

        target.lettersLayout = Utils.findRequiredViewAsType(source, R.id.menu_letters_layout, "field 'lettersLayout'", LettersLayout.class);

        target.levelsLayout = Utils.findRequiredView(source, R.id.menu_levels_layout, "field 'levelsLayout'");

        view = Utils.findRequiredView(source, R.id.menu_podium_button, "method 'onPodiumButtonClick'");
        podiumButtonView = view;
    	// The podium, about and share buttons are bound to methods only, with no activity field,
    	// so this binding's fields are their only stored references.
    	view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
        		target.onPodiumButtonClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.menu_about_button, "method 'onAboutButtonClick'");
        aboutButtonView = view;
    	view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
        		target.onAboutButtonClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.menu_share_button, "method 'onShareButtonClick'");
        shareButtonView = view;
    	view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
        		target.onShareButtonClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.menu_medium_button, "method 'onLevelButtonClick'");
        mediumButtonView = view;
    	// All three difficulty buttons call onLevelButtonClick with the clicked view v, so the
    	// handler must tell the levels apart from the view itself, for example by its id or by its
    	// position in levelButtons.
    	view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
        		target.onLevelButtonClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.menu_hard_button, "method 'onLevelButtonClick'");
        hardButtonView = view;
    	view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
        		target.onLevelButtonClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.menu_impossible_button, "method 'onLevelButtonClick'");
        impossibleButtonView = view;
    	view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
        		target.onLevelButtonClick(v);
            }
        });

        // These ids were already looked up for the listeners above, and looking them up again
        // returns the same views. levelButtons therefore holds the very views that are passed to
        // onLevelButtonClick.
        target.levelButtons = Utils.arrayOf(new View[] {
        	Utils.findRequiredView(source, R.id.menu_medium_button, "field 'levelButtons'"),
        	Utils.findRequiredView(source, R.id.menu_hard_button, "field 'levelButtons'"),
        	Utils.findRequiredView(source, R.id.menu_impossible_button, "field 'levelButtons'")});

        // levelButtons, scoreLayouts and scoreTextViews all use the order medium, hard,
        // impossible, so one index selects matching entries across the three arrays. Each array
        // has exactly three elements because a missing view throws instead of yielding null.
        target.scoreLayouts = Utils.arrayOf(new View[] {
        	Utils.findRequiredView(source, R.id.menu_medium_score_layout, "field 'scoreLayouts'"),
        	Utils.findRequiredView(source, R.id.menu_hard_score_layout, "field 'scoreLayouts'"),
        	Utils.findRequiredView(source, R.id.menu_impossible_score_layout, "field 'scoreLayouts'")});

        target.scoreTextViews = Utils.arrayOf(new TextView[] {
        	Utils.findRequiredViewAsType(source, R.id.menu_medium_score, "field 'scoreTextViews'", TextView.class),
        	Utils.findRequiredViewAsType(source, R.id.menu_hard_score, "field 'scoreTextViews'", TextView.class),
        	Utils.findRequiredViewAsType(source, R.id.menu_impossible_score, "field 'scoreTextViews'", TextView.class)});
    }

    @Override
    public void unbind() {
        // A second call throws because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // The listeners hold the constructor's target parameter, so clearing them, not just
        // nulling the field, is what stops clicks from reaching the activity. Fields already set
        // on the activity remain assigned.
        for (View view : new View[] {playButtonView, musicButtonView, podiumButtonView, aboutButtonView,
                shareButtonView, mediumButtonView, hardButtonView, impossibleButtonView}) {
            view.setOnClickListener(null);
        }
    }

}
