/*
 * Runs the main menu as the MenuView of a MainPresenter. Lifecycle events and taps go to the
 * presenter, which calls back through the MenuView methods to update buttons, scores and the music
 * toggle, or to start other screens. onCreate binds the views with ButterKnife and has an
 * injection component set the presenter, so both must happen before anything else touches them. A
 * looping animation grows the background in the next palette colour every two seconds and kicks a
 * Rebound spring that pulses the play card. The loop runs until stopBackgroundAnimation removes
 * its listeners.
 */
package com.tbuonomo.tapitap.ui.view.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.CardView
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import butterknife.BindViews
import butterknife.ButterKnife
import butterknife.OnClick
import com.facebook.rebound.SimpleSpringListener
import com.facebook.rebound.Spring
import com.facebook.rebound.SpringConfig
import com.facebook.rebound.SpringSystem
import com.tbuonomo.tapitap.R
import com.tbuonomo.tapitap.TapitapApplication
import com.tbuonomo.tapitap.game.difficulty.Difficulty
import com.tbuonomo.tapitap.injection.component.ActivityComponentBuilder
import com.tbuonomo.tapitap.injection.component.ActivityInjector
import com.tbuonomo.tapitap.injection.module.ActivityModule
import com.tbuonomo.tapitap.ui.graphic.widget.LettersLayout
import com.tbuonomo.tapitap.ui.presenter.MainPresenter
import com.tbuonomo.tapitap.ui.view.MenuView
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper

class MenuActivity : AppCompatActivity(), MenuView {

    /**
     * Set by inject() in onCreate; reading it earlier throws because it is lateinit.
     */
    lateinit var presenter: MainPresenter

    @BindView(R.id.menu_play_background)
    lateinit var backgroundView: View

    @BindViews(R.id.menu_medium_button, R.id.menu_hard_button, R.id.menu_impossible_button)
    lateinit var levelButtons: Array<View>

    /**
     * setLevelScore and setLevelVisible index this array and scoreTextViews by Difficulty.ordinal,
     * so the id order must follow the Difficulty constant order.
     */
    @BindViews(R.id.menu_medium_score_layout, R.id.menu_hard_score_layout, R.id.menu_impossible_score_layout)
    lateinit var scoreLayouts: Array<View>

    @BindViews(R.id.menu_medium_score, R.id.menu_hard_score, R.id.menu_impossible_score)
    lateinit var scoreTextViews: Array<TextView>

    @BindView(R.id.menu_levels_layout)
    lateinit var levelsLayout: View

    @BindView(R.id.menu_play_button)
    lateinit var playButtonCard: CardView

    @BindView(R.id.menu_music_button)
    lateinit var musicButton: ImageView

    @BindView(R.id.menu_letters_layout)
    lateinit var lettersLayout: LettersLayout

    @BindView(R.id.menu_root)
    lateinit var rootView: View

    /**
     * Index into the tapitap_colors array of the colour currently shown; it wraps back to 0 after
     * the last entry.
     */
    var levelIndex = 0

    private val springSystem = SpringSystem.create()
    private val playButtonSpring = springSystem.createSpring()
    /**
     * A placeholder until animateBackground replaces it with the animator of each cycle.
     */
    private var colorAnimator: ValueAnimator = ValueAnimator.ofFloat(0f, 1f)

    /**
     * Combines the application's component with an ActivityModule built on this activity; inject()
     * then fills the presenter field.
     */
    private fun buildComponent(): ActivityInjector {
        return ActivityComponentBuilder.builder()
                .appComponent(TapitapApplication.from(this).component)
                .activityModule(ActivityModule(this))
                .build()
    }

    /**
     * setContentView must come before ButterKnife.bind so the ids resolve. Injection must come
     * before the presenter is used, and the view is attached before initView so the presenter's
     * calls reach this activity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_menu)
        buildComponent().inject(this)
        ButterKnife.bind(this)

        presenter.view = this
        presenter.initView()
    }

    private fun getColors(): IntArray {
        return resources.getIntArray(R.array.tapitap_colors)
    }

    private fun animateBackground() {
        // Next level
        val nextLevelIndex = if (levelIndex < getColors().size - 1) levelIndex + 1 else 0

        val colorTo = getColors()[nextLevelIndex]
        // The background drawable must be a GradientDrawable, or this cast throws.
        val currentBackground = backgroundView.background as GradientDrawable

        // Each cycle builds a fresh animator that scales the background from 0 to 1 on both axes.
        colorAnimator = ValueAnimator.ofFloat(0f, 1f)
        colorAnimator.addUpdateListener { valueAnimator ->
            backgroundView.scaleX = valueAnimator.animatedValue as Float
            backgroundView.scaleY = valueAnimator.animatedValue as Float
        }

        colorAnimator.apply {
            this.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    // The colour filter is applied at the start, so the background grows from
                    // nothing already in the new colour.
                    currentBackground.setColorFilter(colorTo, PorterDuff.Mode.SRC_IN)
                }

                override fun onAnimationEnd(animation: Animator) {
                    // Only here does levelIndex advance. The card takes the same colour, the
                    // spring gets velocity 3.0 and the next cycle starts, so the loop runs until these
                    // listeners are removed.
                    levelIndex = nextLevelIndex
                    playButtonCard.setCardBackgroundColor(getColors()[levelIndex])
                    playButtonSpring.setVelocity(3.0)
                    animateBackground()
                }
            })
            // AccelerateInterpolator(2f) eases as t to the fourth power, so halfway through (1000
            // ms) the scale is only 0.5^4 = 0.0625 and most of the growth comes late.
            duration = 2000
            interpolator = AccelerateInterpolator(2f)
            start()
        }
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onPause() {
        super.onPause()
        presenter.onPause()
    }


    /**
     * Runs each time the activity becomes visible, not only on first creation.
     */
    override fun onStart() {
        super.onStart()
        presenter.onSignInClick()
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase))
    }

    //region Bindings
    @OnClick
    fun onPlayButtonClick() {
        presenter.onPlayClick()
    }

    @OnClick
    fun onMusicButtonClick() {
        presenter.onSoundToggle()
    }

    @OnClick
    fun onPodiumButtonClick() {
        presenter.onLeaderboardClick()
    }

    @OnClick
    fun onAboutButtonClick() {
        presenter.onMenuClick()
    }


    @OnClick
    fun onShareButtonClick() {
        presenter.onShareClick()
    }

    @OnClick(R.id.menu_medium_button, R.id.menu_hard_button, R.id.menu_impossible_button)
    fun onLevelButtonClick(button: View) {
        // The clicked view's id picks the Difficulty, so these ids must be ones findByButtonId maps.
        presenter.onLevelSelected(Difficulty.findByButtonId(button.id))
    }
    //endregion

    override fun openAbout() {
        val intent = Intent(this, AboutActivity::class.java)
        startActivity(intent)
    }

    /**
     * Sends the share text as text/plain through ACTION_SEND, straight to startActivity without a
     * chooser.
     */
    override fun shareGame() {
        val sendIntent = Intent()
        with (sendIntent) {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text))
            type = "text/plain"
        }
        startActivity(sendIntent)
    }

    /**
     * Starts the colour loop and the letters animation together; stopBackgroundAnimation undoes
     * both.
     */
    override fun startBackgroundAnimation() {
        animateBackground()
        lettersLayout.start()
    }

    override fun stopBackgroundAnimation() {
        // Removing the listeners before the cancel ends the chain in which each finished cycle
        // starts the next, so the cancel starts no new cycle.
        lettersLayout.stop()
        colorAnimator.removeAllListeners()
        colorAnimator.removeAllUpdateListeners()
        colorAnimator.cancel()
    }

    /**
     * The velocity kicks in each colour cycle restart this spring, and this listener turns its
     * value into the card's scale.
     */
    override fun startPlayButtonAnimation() {
        // Copies the spring's current value into both scale axes, so the card scales uniformly.
        playButtonSpring.addListener(object : SimpleSpringListener() {
            override fun onSpringUpdate(spring: Spring) {
                val mappedValue = spring.currentValue
                val scale = mappedValue.toFloat()
                playButtonCard.scaleX = scale
                playButtonCard.scaleY = scale
            }
        })

        // With bounciness 17 and speed 1, the card starts 30% larger (1.3) and springs back to
        // 1.0, overshooting on the way.
        playButtonSpring.setSpringConfig(SpringConfig.fromBouncinessAndSpeed(17.0, 1.0))
        playButtonSpring.setCurrentValue(1.3)
        playButtonSpring.setEndValue(1.0)
    }

    override fun hidePlayButton() {
        // The card is disabled first so it takes no second tap while it fades.
        playButtonCard.isEnabled = false

        // Hide start button and show levels
        fadeOut(playButtonCard)
        scaleIn(levelsLayout)
    }

    /**
     * Indexes by ordinal, so a Difficulty past the third constant would fall outside the three
     * bound views.
     */
    override fun setLevelScore(level: Difficulty, bestScore: Int) {
        scoreTextViews[level.ordinal].text = bestScore.toString()
    }

    override fun setLevelVisible(level: Difficulty, visible: Boolean) {
        scoreLayouts[level.ordinal].visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setLevelButtonsEnabled(enabled: Boolean) {
        for (levelButton in levelButtons) {
            levelButton.isEnabled = enabled
        }
    }

    override fun setMusicSelected(selected: Boolean) {
        musicButton.isSelected = selected
    }

    /**
     * The Difficulty goes along as a Serializable extra, since enums are Serializable.
     * GameActivity must read it with the same levelKey.
     */
    override fun startLevel(level: Difficulty) {
        val gameIntent = Intent(this, GameActivity::class.java)
        gameIntent.putExtra(levelKey, level)
        startActivity(gameIntent)
    }

    //region Animations
    private fun fadeOut(v: View) {
        // Fades from the view's current alpha, not from 1, so a view that is already partly faded
        // does not jump. It becomes GONE at the end.
        val fadeOut = ValueAnimator.ofFloat(v.alpha, 0f)
        fadeOut.addUpdateListener(AlphaUpdateListener(v))

        with (fadeOut) {
            interpolator = DecelerateInterpolator()
            duration = 500
            addListener(HideOnEndListener(v))
            start()
        }
    }

    /**
     * Scale from 0.75 to 1 and alpha from 0.1 to 1 run together for 300 ms. The view is made
     * VISIBLE as the set starts, so it never shows at full size before the effect.
     */
    private fun scaleIn(v: View) {
        val scaleX = ValueAnimator.ofFloat(0.75f, 1.0f)
        val alpha = ValueAnimator.ofFloat(0.1f, 1.0f)

        scaleX.addUpdateListener(ScaleListener(v))
        alpha.addUpdateListener(AlphaListener(v))

        scaleX.interpolator = AccelerateInterpolator()
        alpha.interpolator = DecelerateInterpolator()

        scaleX.duration = 300
        alpha.duration = 300

        AnimatorSet().apply {
            play(scaleX).with(alpha)
            addListener(ShowOnStartListener(v))
            start()
        }
    }
    //endregion

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        presenter.onActivityResult(requestCode, resultCode, data)
    }


    /**
     * Writes the same animated value to both axes, keeping the scale uniform.
     */
    private class ScaleListener constructor(private val view: View) : ValueAnimator.AnimatorUpdateListener {

        override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
            view.scaleX = valueAnimator.animatedValue as Float
            view.scaleY = valueAnimator.animatedValue as Float
        }
    }

    private class AlphaListener constructor(private val view: View) : ValueAnimator.AnimatorUpdateListener {

        override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
            view.alpha = valueAnimator.animatedValue as Float
        }
    }

    /**
     * Sets VISIBLE at the start so the view is shown during the whole scale-in.
     */
    private class ShowOnStartListener constructor(private val view: View) : AnimatorListenerAdapter() {
        public override fun onAnimationStart(animation: Animator) {
            super.onAnimationStart(animation)
            view.visibility = View.VISIBLE
        }
    }

    /**
     * GONE at the end removes the faded view from layout and from taps.
     */
    private class HideOnEndListener constructor(private val view: View) : AnimatorListenerAdapter() {
        public override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            view.visibility = View.GONE
        }
    }

    private class AlphaUpdateListener constructor(private val view: View) : ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
            view.alpha = valueAnimator.animatedValue as Float
        }
    }
    companion object {
        /**
         * The Intent extra key under which startLevel passes the chosen Difficulty to
         * GameActivity.
         */
        val levelKey = "LEVEL_KEY"
    }
}
