/*
 * Keeps the drawn counterparts of game Shapes, keyed by each Shape's uuid, and animates them.
 * Callers add a shape, push position and size changes through updateShape, and call removeShape,
 * which animates the shape out and drops the map entry only when that animation ends. Spring and
 * ValueAnimator callbacks write scale, alpha or color straight into the drawn shapes, and onDraw
 * paints whatever state they hold, ordered by depth. linkShapes and pullShape move the model
 * Shapes instead, so that motion appears through later updateShape calls.
 */
package com.tbuonomo.tapitap.ui.graphic

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import com.facebook.rebound.SimpleSpringListener
import com.facebook.rebound.Spring
import com.facebook.rebound.SpringConfig
import com.facebook.rebound.SpringSystem
import com.tbuonomo.tapitap.R
import com.tbuonomo.tapitap.injection.util.RandomHelper
import com.tbuonomo.tapitap.shape.Shape
import com.tbuonomo.tapitap.ui.graphic.b.AnimatorFactory
import java.util.TreeMap
import java.util.UUID
import java8.util.stream.StreamSupport
import javax.vecmath.Point2f
import javax.vecmath.Vector2f
import org.jetbrains.anko.AnkoLogger

class GameCanvas : FrameLayout, AnkoLogger {

    val circlePaint = Paint()
    private val springSystem = SpringSystem.create()
    private lateinit var colors: IntArray
    /**
     * The map gives lookup by uuid only; draw order comes from sorting by depth in onDraw.
     */
    private val shapes = TreeMap<UUID, GraphicShape>()

    constructor(context: Context) : super(context) {
        initialize()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initialize()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initialize()
    }

    private fun initialize() {
        // FrameLayout skips onDraw by default; without this no shapes would be painted.
        setWillNotDraw(false)
        colors = resources.getIntArray(R.array.shapes_colors)
        circlePaint.isAntiAlias = true
    }

    override fun onDraw(canvas: Canvas) {
        // Sorts by depth each frame through GraphicShape.compareTo; one Paint is shared, and each
        // draw resets the properties it uses.
        StreamSupport.stream(shapes.values).sorted().forEach { shape ->
            shape.draw(canvas, circlePaint)
        }
    }

    fun addShape(shape: Shape) {
        val graphicShape = when(shape.type) {
            Shape.ShapeType.CIRCLE -> CircleShape(
                    context,
                    shape.x,
                    shape.y,
                    shape.radius,
                    colors[RandomHelper.random.nextInt(colors.size)])
            Shape.ShapeType.SQUARE -> DashedRoundRectPainter(
                    context,
                    shape.x,
                    shape.y,
                    shape.radius,
                    colors[RandomHelper.random.nextInt(colors.size)])
        }
        // spawnTime becomes the draw depth, and lifetime the radius at which the circle counts as
        // fully grown.
        graphicShape.depth = shape.spawnTime
        graphicShape.maxRadius = shape.lifetime
        bounceShape(graphicShape)
        shapes[shape.uuid] = graphicShape
    }

    fun updateShape(shape: Shape) {
        val graphic = shapes[shape.uuid]
        graphic?.x = shape.x
        graphic?.y = shape.y
        // elapsed drives the highlight and dashed ring, radius the filled disc; an unknown uuid
        // turns every assignment into a no-op.
        graphic?.radius = shape.elapsed
        graphic?.size = shape.radius
    }

    fun removeShape(shape: Shape, broken: Boolean) {
        val graphic = shapes[shape.uuid] ?: return
        graphic.depth = shape.spawnTime
        graphic.hidden = shape.active
        // Either path keeps the shape in the map, and so on screen, until its animation finishes.
        if (broken) {
            showBrokenHeart(graphic, shape.uuid)
        } else {
            animateOut(graphic, shape.uuid, 150f, 1500L)
        }
    }

    private fun bounceShape(shape: GraphicShape) {
        // Scale follows a new spring from its current value toward 1.
        springSystem.createSpring().apply {
            addListener(object : SimpleSpringListener() {
                override fun onSpringUpdate(spring: Spring) {
                    val value = spring.currentValue.toFloat()
                    shape.scale = value
                }
            })
            setEndValue(1.0)
        }
    }

    private fun animateOut(shape: GraphicShape, uuid: UUID, target: Float, duration: Long) {
        // Starts from the current scale and alpha, so a shape mid-bounce or mid-flash continues
        // from where it is; removeShape passes 150 over 1500 ms, or 0 over 500 ms for a broken
        // shape.
        val scaleAnimation = ValueAnimator.ofFloat(shape.scale, target)
        val fadeAnimation = ValueAnimator.ofFloat(shape.alpha, 0f)
        scaleAnimation.addUpdateListener { shape.scale = it.animatedValue as Float }
        fadeAnimation.addUpdateListener { shape.alpha = it.animatedValue as Float }

        scaleAnimation.interpolator = AccelerateInterpolator()
        fadeAnimation.interpolator = DecelerateInterpolator()
        scaleAnimation.duration = duration
        fadeAnimation.duration = duration
        AnimatorSet().apply {
            play(scaleAnimation).with(fadeAnimation)
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    shapes.remove(uuid)
                }
            })
            start()
        }
    }

    private fun showBrokenHeart(shape: GraphicShape, uuid: UUID) {
        val imageView = ImageView(context)
        val bitmap = BitmapFactory.decodeResource(resources, R.drawable.broken_heart)
        imageView.setImageBitmap(bitmap)
        // Centers the bitmap on the shape: a 64 px wide bitmap at x = 200 gets translationX 168.
        imageView.translationX = shape.x - bitmap.width / 2
        imageView.translationY = shape.y - bitmap.height / 2
        // nextInt(60) yields 0 to 59, so the tilt lies between -30 and 29 degrees.
        imageView.rotation = RandomHelper.random.nextInt(60).minus(30).toFloat()
        this.addView(imageView, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT))
        // The ImageView leaves the layout when the animator from AnimatorFactory.fadeOut ends.
        AnimatorFactory.fadeOut(imageView).addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                removeView(imageView)
            }
        })
        animateOut(shape, uuid, 0f, 500L)
    }

    fun linkShapes(shape1: Shape, shape2: Shape) {
        val spring = springSystem.createSpring()
        // At spring value 1, shape1 lands on shape2's starting point and shape2 on shape1's: with
        // shape1 at (0,0) and shape2 at (10,4), they end at (10,4) and (0,0).
        val vector = Vector2f(shape2.x - shape1.x, shape2.y - shape1.y)
        val shape1Point = Point2f(shape1.x, shape1.y)
        val shape2Point = Point2f(shape2.x, shape2.y)

        // Writes to the model Shapes only; the canvas sees the new positions once updateShape is
        // called with them.
        spring.addListener(object : SimpleSpringListener() {
            override fun onSpringUpdate(spring: Spring) {
                val value = spring.currentValue.toFloat()
                shape1.x = shape1Point.x + (vector.x * value)
                shape1.y = shape1Point.y + (vector.y * value)
                shape2.x = shape2Point.x - (vector.x * value)
                shape2.y = shape2Point.y - (vector.y * value)
            }
        })
        spring.setEndValue(1.0)
    }

    fun pullShape(shape: Shape, xBoundary: Float, yBoundary: Float, magnet: Float) {
        val graphicShape = shapes[shape.uuid]
        val spring = springSystem.createSpring()
        val vector = Vector2f(yBoundary - shape.x, magnet - shape.y)
        // Scale factor that brings the shape's diameter up to xBoundary at the end of the spring
        val scale = (xBoundary / 2 / shape.radius) - 1
        val shapePoint = Point2f(shape.x, shape.y)
        spring.addListener(object : SimpleSpringListener() {
            override fun onSpringUpdate(spring: Spring) {
                val value = spring.currentValue.toFloat()
                shape.x = shapePoint.x + (vector.x * value)
                shape.y = shapePoint.y + (vector.y * value)
                // Scale runs from 1 at value 0 to 1 + scale at value 1: with xBoundary 400 and
                // radius 50, scale is 3 and the shape ends at 4× size, radius 200.
                graphicShape?.scale = 1 + scale * value
            }
        })
        spring.setSpringConfig(SpringConfig(0.8, 0.5))
        spring.setEndValue(1.0)
    }

    fun flashShape(shape: Shape) {
        val graphicShape = shapes[shape.uuid]
        // from is captured once, so the blend always starts from the color at call time even
        // though the listener keeps overwriting color.
        val from = graphicShape?.color
        val evaluator = ArgbEvaluator()
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 1500
            addUpdateListener { animation ->
                val fraction = animation.animatedValue as Float
                graphicShape?.color = evaluator.evaluate(fraction, from, Color.WHITE) as Int
                graphicShape?.alpha = 1 - fraction * 0.9f
            }
            start()
        }
    }

    fun animateBackground(from: Int, to: Int) {
        // Interpolates the background in ARGB space over 750 ms, writing each frame's color
        // straight to the view.
        ValueAnimator.ofObject(ArgbEvaluator(), from, to).apply {
            duration = 750
            addUpdateListener { setBackgroundColor(it.animatedValue as Int) }
            start()
        }
    }
}
