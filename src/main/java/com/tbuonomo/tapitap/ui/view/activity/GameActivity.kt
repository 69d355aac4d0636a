/*
 * Runs the game screen: it implements GameView so the presenter drives every visible change, while
 * touches and clicks are forwarded back to the presenter. In onCreate, the layout is inflated,
 * dependencies are injected, views are bound and spring listeners are registered before the
 * presenter is attached and initialized with the Difficulty from the intent. Five Rebound springs
 * from one SpringSystem animate view scales, and a main-thread Handler schedules the delayed
 * game-over button reveals. setLevelProgress opens the game-over overlay and removeLevel closes
 * it; they share the hand animator and the Handler's pending callbacks.
 */
package com.tbuonomo.tapitap.ui.view.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.support.v4.content.ContextCompat
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.CardView
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.BindViews
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.OnTouch

import com.facebook.rebound.SimpleSpringListener
import com.facebook.rebound.Spring
import com.facebook.rebound.SpringConfig
import com.facebook.rebound.SpringSystem
import com.google.android.gms.ads.AdView
import com.tbuonomo.tapitap.R
import com.tbuonomo.tapitap.TapitapApplication
import com.tbuonomo.tapitap.game.GameSoundManager
import com.tbuonomo.tapitap.game.difficulty.Difficulty
import com.tbuonomo.tapitap.injection.component.ActivityComponentBuilder
import com.tbuonomo.tapitap.injection.component.ActivityInjector
import com.tbuonomo.tapitap.injection.module.ActivityModule
import com.tbuonomo.tapitap.shape.Shape
import com.tbuonomo.tapitap.ui.graphic.GameCanvas
import com.tbuonomo.tapitap.ui.graphic.b.AnimatorFactory
import com.tbuonomo.tapitap.ui.graphic.b.ScreenMetrics
import com.tbuonomo.tapitap.ui.graphic.b.Size
import com.tbuonomo.tapitap.ui.presenter.GamePresenter
import com.tbuonomo.tapitap.ui.view.GameView

import java8.util.function.Consumer
import java8.util.stream.StreamSupport

import javax.inject.Inject

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper

class GameActivity : AppCompatActivity(), GameView {

    /**
     * Bound by ButterKnife.bind in onCreate, so none of these views may be touched before that
     * call.
     */
    @BindView(R.id.game_header_content) lateinit var headerContent: View
    @BindView(R.id.game_best_score) lateinit var bestScoreTextView: TextView
    @BindView(R.id.game_over_top_layout) lateinit var gameOverTopLayout: View
    @BindView(R.id.game_tutorial_hand) lateinit var tutorialHand: View
    @BindView(R.id.game_tutorial_layout) lateinit var tutorialLayout: View
    @BindView(R.id.game_tutorial_title) lateinit var tutorialTitle: View
    @BindView(R.id.game_tutorial_text) lateinit var tutorialText: TextView
    @BindView(R.id.game_tutorial_okay) lateinit var tutorialOkayHand: View
    @BindView(R.id.game_tutorial_got_it_button) lateinit var tutorialGotItButton: View
    @BindView(R.id.game_tutorial_notification_text) lateinit var tutorialNotificationText: TextView
    @BindView(R.id.game_over_score) lateinit var gameOverScoreTextView: TextView
    @BindView(R.id.game_over_crown) lateinit var gameOverCrown: View
    @BindView(R.id.game_score) lateinit var scoreTextView: TextView
    @BindView(R.id.game_layout) lateinit var gameCanvas: GameCanvas
    @BindView(R.id.game_menu) lateinit var menuButton: CardView
    @BindView(R.id.game_over_more_live_layout) lateinit var moreLiveLayout: View
    @BindView(R.id.game_over_more_live_hand) lateinit var moreLiveHand: ImageView
    @BindView(R.id.game_restart) lateinit var replayButton: CardView
    @BindView(R.id.game_pause_layout) lateinit var pauseLayout: View
    @BindView(R.id.game_pause_menu) lateinit var pauseMenuButton: CardView
    @BindView(R.id.game_pause_restart) lateinit var pauseReplayButton: View
    @BindView(R.id.game_ad_view) lateinit var bannerAd: AdView
    /**
     * Ordered heart1, heart2, heart3; setLivesProgress counts from index 0, while setCount and
     * setScore count back from the last index.
     */
    @BindViews(R.id.game_heart1, R.id.game_heart2, R.id.game_heart3) lateinit var hearts: Array<ImageView>
    /**
     * Filled by the injector in onCreate before ButterKnife runs; the presenter is only usable
     * after that.
     */
    @Inject lateinit var graphicsUtils: ScreenMetrics
    @Inject lateinit var presenter: GamePresenter
    @Inject lateinit var soundManager: GameSoundManager

    /**
     * One system drives all five springs below, so their listeners run on that system's animation
     * loop.
     */
    private val springSystem = SpringSystem.create()
    /**
     * Created during activity construction on the main thread, so posted runnables touch views on
     * that thread; removeLevel clears everything queued here.
     */
    private val handler = Handler()

    private val scoreSpring = springSystem.createSpring()
    private val gameOverScoreSpring = springSystem.createSpring()
    private val replaySpring = springSystem.createSpring()
    private val menuSpring = springSystem.createSpring()
    private val handSpring = springSystem.createSpring()

    /**
     * Holds the current tutorial pulse so the next one can cancel it first; the empty set gives
     * the first cancel() an object to act on.
     */
    private var tutorialAnimator: Animator = AnimatorSet()
    /** The hand animator that game over started, so removeLevel stops that one. */
    private var moreLiveHandAnimator: Animator = AnimatorSet()

    private var scoreDelay: Long = 0
    private var pendingScore : Int = 0

    /**
     * Each call builds a new animator that moves moreLiveHand between 0 and 16 dp, converted to
     * pixels for this screen.
     */
    private fun createMoreLiveHandAnimator() = AnimatorFactory.createFloatAnimator(moreLiveHand, 0f, ScreenMetrics.dpToPx(this, 16f))

    private fun createActivityComponent(): ActivityInjector {
        return ActivityComponentBuilder.builder()
                .appComponent(TapitapApplication.from(this).component)
                .activityModule(ActivityModule(this))
                .build()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be inflated before ButterKnife.bind, which looks the views up in it.
        setContentView(R.layout.activity_game)
        createActivityComponent().inject(this)
        ButterKnife.bind(this)

        // Hide status bar
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN


        // Runs after binding because setEndValue starts the springs moving and their listeners
        // then scale the bound views.
        setUpSprings()
        presenter.view = this

        // The non-null cast fails if the launching intent carries no extra under
        // MenuActivity.levelKey.
        val level = intent.getSerializableExtra(MenuActivity.levelKey) as Difficulty
        // Comes last, so any view call the presenter makes during initialization finds views,
        // springs and the view reference ready.
        presenter.initialize(level)
    }

    /**
     * Each listener copies the spring's current value into scaleX and scaleY of one view, so a
     * value of 1.0 means normal size.
     */
    private fun setUpSprings() {
        scoreSpring.addListener(object : SimpleSpringListener() {
            override fun onSpringUpdate(spring: Spring) {
                val scale = spring.currentValue.toFloat()
                scoreTextView.scaleX = scale
                scoreTextView.scaleY = scale
            }
        })
        // A Rebound spring starts at 0, so the score grows from nothing to full size when the
        // screen opens.
        scoreSpring.setEndValue(1.0)

        gameOverScoreSpring.addListener(object : SimpleSpringListener() {
            override fun onSpringUpdate(spring: Spring) {
                val scale = spring.currentValue.toFloat()
                gameOverScoreTextView.scaleX = scale
                gameOverScoreTextView.scaleY = scale
            }
        })
        gameOverScoreSpring.setSpringConfig(SpringConfig.fromBouncinessAndSpeed(2.0, 5.0))
        gameOverScoreSpring.setEndValue(1.0)

        replaySpring.addListener(object : SimpleSpringListener() {
            override fun onSpringUpdate(spring: Spring) {
                val scale = spring.currentValue.toFloat()
                replayButton.scaleX = scale
                replayButton.scaleY = scale
            }
        })
        // Tension 50 and friction 20, and 55 and 25 for the menu, give damped pops with little
        // overshoot.
        replaySpring.setSpringConfig(SpringConfig(50.0, 20.0))
        replaySpring.setEndValue(1.0)

        menuSpring.addListener(object : SimpleSpringListener() {
            override fun onSpringUpdate(spring: Spring) {
                val scale = spring.currentValue.toFloat()
                menuButton.scaleX = scale
                menuButton.scaleY = scale
            }
        })
        menuSpring.setSpringConfig(SpringConfig(55.0, 25.0))
        menuSpring.setEndValue(1.0)

        // Hand
        handSpring.addListener(object : SimpleSpringListener() {
            override fun onSpringUpdate(spring: Spring) {
                val scale = spring.currentValue.toFloat()
                tutorialHand.scaleX = scale
                tutorialHand.scaleY = scale
            }
        })
        // Friction 0.5 is very low, so a velocity kick from setFullscreen makes the hand wobble
        // around 1.0 for a long time.
        handSpring.setSpringConfig(SpringConfig(30.0, 0.5))
        // Current and end are both 1.0, so the hand rests at full size until something kicks it.
        handSpring.setCurrentValue(1.0)
        handSpring.setEndValue(1.0)
    }

    override fun addLevel(shape: Shape) {
        gameCanvas.addShape(shape)
    }

    override fun setLevels(shapes: Collection<Shape>) {
        // Updates each shape already on the canvas; an empty collection changes nothing.
        StreamSupport.stream(shapes).forEach { shape -> gameCanvas.updateShape(shape) }
    }

    override fun setAdsEnabled(adsEnabled: Boolean) {
        // Toggles whether both replay buttons accept clicks; setGameOverVisible(true) disables
        // them again.
        replayButton.isEnabled = adsEnabled
        pauseReplayButton.isEnabled = adsEnabled
    }

    override fun setSoundEnabled(soundEnabled: Boolean) {
        menuButton.isEnabled = soundEnabled
        pauseMenuButton.isEnabled = soundEnabled
    }

    override fun setVisible(visible: Boolean) {
        pauseLayout.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setLevelLocked(shape: Shape, isLocked: Boolean) {
        gameCanvas.removeShape(shape, isLocked)
    }

    override fun swapLevels(shape1: Shape, shape2: Shape) {
        gameCanvas.linkShapes(shape1, shape2)
    }

    override fun observeLevels(func: Consumer<Size>) {
        // post defers the read until the canvas has been laid out, so the Size carries measured
        // dimensions rather than zeros.
        gameCanvas.post { func.accept(Size(gameCanvas.width, gameCanvas.height)) }
    }

    override fun setLevelProgress(shape: Shape, height: Int, storedScore: Int) {
        // Integer division happens before toFloat: a 1601 px canvas gives 800 minus the 5-percent
        // offset, and spacing of 1601 / 4 = 400.
        val topPosPx = gameCanvas.height / 2 - graphicsUtils.percentOfWidth(5).toFloat()
        val xPosPx = (graphicsUtils.screenSize.width / 2).toFloat()
        val spacing = (gameCanvas.height / 4).toFloat()

        scoreTextView.visibility = View.GONE
        // Alpha is reset because closing the overlay fades this layout to 0 and leaves it there.
        gameOverTopLayout.visibility = View.VISIBLE
        gameOverTopLayout.alpha = 1f
        
        gameCanvas.pullShape(shape, topPosPx, xPosPx, spacing)
        gameCanvas.animateBackground(Color.TRANSPARENT, ContextCompat.getColor(this, R.color.md_black_1000))
        gameCanvas.flashShape(shape)
        animateGameOverScore(height, storedScore)
        
        // Stored so removeLevel cancels this exact instance rather than a fresh one.
        moreLiveHandAnimator = createMoreLiveHandAnimator().apply { start() }
        setGameOverVisible(true)
    }

    /**
     * Counts the displayed score up from 0 to height over 2000 ms, slowing near the end.
     */
    private fun animateGameOverScore(height: Int, bestScore: Int) {
        pendingScore = 0
        scoreDelay = 2
        // Strictly greater: matching the stored best score hides the crown.
        if (height > bestScore) {
            gameOverCrown.visibility = View.VISIBLE
        } else {
            gameOverCrown.visibility = View.GONE
        }

        val gameOverSpringAnimation = ValueAnimator.ofInt(0, height)
        gameOverSpringAnimation.addUpdateListener { animation ->
            gameOverScoreSpring.setCurrentValue(1.5)
            gameOverScoreTextView.text = (animation.animatedValue as Int).toString()
        }

        gameOverSpringAnimation.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // The spring is at rest at 1.5, so this end value makes it bounce back down to
                // normal size.
                gameOverScoreSpring.setEndValue(1.0)
            }
        })
        gameOverSpringAnimation.interpolator = DecelerateInterpolator()
        gameOverSpringAnimation.duration = 2000
        gameOverSpringAnimation.start()
    }

    /**
     * Closes the game-over overlay opened by setLevelProgress, reversing its background fade from
     * black to transparent.
     */
    override fun removeLevel(shape: Shape) {
        moreLiveHandAnimator.cancel()
        scoreTextView.visibility = View.VISIBLE
        // Drops the pending button reveals, so a close within 1200 ms of opening does not bring a
        // button back after the fade.
        handler.removeCallbacksAndMessages(null)
        gameCanvas.animateBackground(ContextCompat.getColor(this, R.color.md_black_1000), Color.TRANSPARENT)
        setGameOverVisible(false)
    }

    /**
     * Both paths change only the menu and replay buttons and, when hiding, the top layout; the
     * buttons stay disabled here once shown.
     */
    fun setGameOverVisible(isVisible: Boolean) {
        if (isVisible) {
            menuButton.visibility = View.VISIBLE
            replayButton.visibility = View.VISIBLE
            menuButton.isEnabled = false
            replayButton.isEnabled = false
            menuButton.alpha = 0f
            replayButton.alpha = 0f
            // Replay appears at 800 ms and menu at 1200 ms, each springing from scale 0 to 1 as
            // setCurrentValue(0.0) pins the spring at 0 first.
            handler.postDelayed({
                menuButton.alpha = 1f
                menuButton.visibility = View.VISIBLE
                menuSpring.setCurrentValue(0.0)
                menuSpring.setEndValue(1.0)
            }, 1200)
            
            handler.postDelayed({
                replayButton.alpha = 1f
                replayButton.visibility = View.VISIBLE
                replaySpring.setCurrentValue(0.0)
                replaySpring.setEndValue(1.0)
            }, 800)
        } else {
            // Fades from 1 regardless of current alpha, over ValueAnimator's default duration,
            // then removes the views from layout on end.
            val animator = ValueAnimator.ofFloat(1f, 0f)
            animator.addUpdateListener { animation ->
                menuButton.alpha = animation.animatedValue as Float
                replayButton.alpha = animation.animatedValue as Float
                gameOverTopLayout.alpha = animation.animatedValue as Float
            }
            val animatorAdapter = object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    menuButton.visibility = View.GONE
                    replayButton.visibility = View.GONE
                    gameOverTopLayout.visibility = View.GONE
                }
            }
            animator.addListener(animatorAdapter)
            animator.start()
        }
    }

    override fun refreshCanvas() {
        // postInvalidate works from any thread, so the presenter may request a redraw off the UI
        // thread.
        gameCanvas.postInvalidate()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onPause() {
        super.onPause()
        presenter.onPause()
    }

    override fun setLevelCount(count: Int) {
        scoreTextView.text = count.toString()
        // The spring rests at 1, so this kick makes the score pulse once and settle back.
        scoreSpring.setVelocity(20.0)
    }

    override fun setTimer(secondsLeft: Int) {
        bestScoreTextView.text = secondsLeft.toString()
    }

    override fun showMessage(message: String) {
        tutorialText.text = message
    }

    override fun animateTutorialOkayHand() {
        // Cancels the previous pulse so only one tutorial view pulses at a time.
        tutorialAnimator.cancel()
        tutorialAnimator = AnimatorFactory.createPulseAnimator(tutorialOkayHand)
    }

    override fun animateTutorialNotification() {
        tutorialAnimator.cancel()
        tutorialAnimator = AnimatorFactory.createPulseAnimator(tutorialNotificationText)
    }

    override fun setLoading(isLoading: Boolean) {
        tutorialGotItButton.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    override fun showError(errorMessage: String) {
        tutorialNotificationText.text = errorMessage
    }

    override fun setPaused(isPaused: Boolean) {
        tutorialLayout.visibility = if (isPaused) View.VISIBLE else View.GONE
    }

    override fun setAnimated(isAnimated: Boolean) {
        tutorialHand.visibility = if (isAnimated) View.VISIBLE else View.GONE
    }

    override fun setHighlighted(isHighlighted: Boolean) {
        headerContent.visibility = if (isHighlighted) View.VISIBLE else View.GONE
    }

    override fun setEnabledState(isEnabled: Boolean) {
        tutorialTitle.visibility = if (isEnabled) View.VISIBLE else View.GONE
    }

    override fun setLivesProgress(progress: Int) {
        // With 3 hearts and progress 1, indices 0 and 1 are hidden and heart3 stays; hidden hearts
        // are never shown again here, and progress must be 0 to 3.
        val nbToHide = hearts.size - progress
        for (i in 0 until nbToHide) {
            hearts[i].visibility = View.GONE
        }
    }

    override fun setCount(count: Int) {
        // count 0 disables the last heart and count 2 the first; values outside 0 to 2 index past
        // the array.
        hearts[hearts.size - 1 - count].isEnabled = false
    }

    override fun setScore(score: Int) {
        // Same index mapping as setCount, re-enabling the heart it disabled.
        hearts[hearts.size - 1 - score].isEnabled = true
    }

    override fun getAdView(): AdView {
        return bannerAd
    }

    override fun isLoading(): Boolean {
        // Reports tutorialHand visibility, which setAnimated controls.
        return tutorialHand.visibility == View.VISIBLE
    }

    override fun reset() {
        // Calls the superclass handler directly, bypassing the override below that routes Back to
        // the presenter.
        super.onBackPressed()
    }

    override fun setSelected(isSelected: Boolean) {
        moreLiveLayout.visibility = (if (isSelected) View.VISIBLE else View.GONE)
    }

    override fun setFullscreen(isFullScreen: Boolean) {
        if (isFullScreen) {
            // With the hand spring's low friction this starts a long wobble; false stops it and
            // pins the scale at rest at 1.
            handSpring.setVelocity(2.0)
        } else {
            handSpring.setVelocity(0.0)
            handSpring.setCurrentValue(1.0)
        }
    }

    @OnTouch
    fun onGameCanvasTouch(event: MotionEvent): Boolean {
        when (event.action) {
            // Only the first touch of a gesture reaches the presenter; returning true keeps later
            // events of that gesture coming here, where they are declined.
            MotionEvent.ACTION_DOWN -> {
                presenter.onTouch(event.x, event.y)
                return true
            }
            else -> return false
        }
    }

    @OnClick
    fun onRestartClick() {
        presenter.onBackPressed()
    }

    @OnClick
    fun onMoreLiveLayoutClick() {
        presenter.onStateExit()
    }

    @OnClick
    fun onMenuClick() {
        val intent = Intent(this, MenuActivity::class.java)
        // The flag pair clears the current task, so MenuActivity becomes its only activity; finish
        // then ends this one.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
        finish()
    }

    @OnClick
    fun onPauseClick() {
        presenter.onAppBackground()
    }

    @OnClick
    fun onGotItClick() {
        presenter.onRetry()
    }

    @OnClick
    fun onContinueClick() {
        presenter.onLevelFinish()
    }

    override fun attachBaseContext(newBase: Context) {
        // Wrapping the base context lets Calligraphy apply fonts when layouts inflate.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase))
    }

    override fun onBackPressed() {
        // Back goes to the presenter instead of finishing; reset is the path that performs the
        // default behaviour.
        presenter.onStateEnter()
    }
}
