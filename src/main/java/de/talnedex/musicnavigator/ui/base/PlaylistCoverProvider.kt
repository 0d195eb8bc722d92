/*
 * Draws a playlist cover into an ImageView. It uses a tinted placeholder when no art URL is set, a
 * single Glide load when only the first of four entries is set, and a 2x2 mosaic otherwise. For
 * the mosaic, each URL is fetched as a square bitmap on the io scheduler, and failed loads become
 * a tinted placeholder tile. The results are put back in position order and merged on the main
 * thread. The theme, placeholder, tile size and pending subscription stay in fields between calls,
 * and clear cancels any pending work for a view.
 */
package de.talnedex.musicnavigator.ui.base

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import de.talnedex.musicnavigator.ui.R
import de.talnedex.musicnavigator.ui.ThemeUtils
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class PlaylistCoverProvider {

    /**
     * Holds the latest mosaic subscription so clear can cancel it.
     */
    private var disposable: Disposable? = null
    private var placeholderBitmap: Bitmap? = null
    /**
     * The tile edge in pixels, which loadImage reads, so makeMosaic must set it before
     * subscribing.
     */
    private var artSize: Int = 0
    private var themeUtils: ThemeUtils? = null

    fun loadPlaylistCover(imageView: ImageView, albumArts: List<String>, themeUtilz: ThemeUtils?) {

        Timber.v("loadPlaylistCover: arts = $albumArts")

        // A null argument keeps the theme from an earlier call.
        themeUtilz?.let {
            themeUtils = themeUtilz
        }

        when (getCoverType(albumArts)) {
            CoverType.PLACEHOLDER -> {
                // Only the placeholder is tinted; the other branches remove the tint so the album
                // art shows its own colours.
                themeUtils?.let { imageView.imageTintList = ColorStateList.valueOf(it.activeColor) }
                imageView.setImageResource(R.drawable.ic_playlist)
            }
            CoverType.SINGLE -> {
                imageView.imageTintList = null
                Glide.with(imageView)
                    .load(albumArts[0])
                    .apply(RequestOptions().error(R.drawable.ic_playlist))
                    .into(imageView)
            }
            CoverType.MOSAIC -> {
                imageView.imageTintList = null
                makeMosaic(imageView, albumArts)
            }
        }

    }

    /**
     * For example, ["a","","",""] has three blanks and a non-blank first entry and gives SINGLE,
     * ["","","",""] gives PLACEHOLDER, and ["a","b","",""] gives MOSAIC. A one-item list ["a"]
     * also gives MOSAIC, because SINGLE needs exactly three blanks.
     */
    private fun getCoverType(albumArts: List<String>): CoverType {
        if (albumArts.isEmpty()) return CoverType.PLACEHOLDER
        var cnt = 0
        albumArts.forEach {
            if (it == "") cnt++
        }
        return when {
            cnt == 3 && albumArts.first() != "" -> CoverType.SINGLE
            cnt == albumArts.size -> CoverType.PLACEHOLDER
            else -> CoverType.MOSAIC
        }
    }

    private fun makeMosaic(imageView: ImageView, albumArts: List<String>) {

        // Needs a measured view: a view 400 px wide gives 200 px tiles and a 400x400 result.
        artSize = calcImageSize(imageView)
        placeholderBitmap = getPlaceholderBitmap(imageView.context, artSize)
        Timber.v("makeMosaic: artSize = $artSize")

        disposable = Observable.fromIterable(
            albumArts.mapIndexed { i, url -> Pair(i, url) }
        ).flatMap { x ->
            loadImage(imageView, x).subscribeOn(Schedulers.io()).toObservable()
        }.toList()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { list: MutableList<Pair<Int, Bitmap>>, _ ->
                if (list.size > 1) list.sortBy { it.first }
                imageView.setImageBitmap(mergeBitmaps(list, artSize))
            }
    }

    private fun loadImage(
        imageView: ImageView,
        url: Pair<Int, String>
    ): Single<Pair<Int, Bitmap>> {
        val glide = Glide.with(imageView.context)
            .asBitmap()
            .load(url.second)
        // fromFuture blocks until Glide's future completes, which is why makeMosaic subscribes
        // each load on io. A failed load falls back to placeholderBitmap, created before the
        // subscription starts.
        return Single.fromFuture<Bitmap>(glide.submit(artSize, artSize))
            .onErrorReturn{ placeholderBitmap!! }
            .map { bitmap -> Pair(url.first, bitmap) }
    }


    private fun calcImageSize(imageView: ImageView): Int {
        return imageView.measuredWidth / 2
    }//calcImageSize

    private fun mergeBitmaps(imagesList: List<Pair<Int, Bitmap>>, imageSize: Int): Bitmap? {
        if (imagesList.isNotEmpty()) {
            val resultImage = Bitmap.createBitmap(imageSize * 2, imageSize * 2, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(resultImage)
            val paint = Paint()

            // Tiles fill row by row: index 0 goes top-left, 1 top-right, 2 bottom-left and 3
            // bottom-right, so i=3 with 200 px tiles draws at (200, 200).
            for (i in imagesList.indices) {
                val currentBitmap = imagesList[i]
                canvas.drawBitmap(
                    currentBitmap.second,
                    (i % 2 * imageSize).toFloat(),
                    (i / 2 * imageSize).toFloat(), paint
                )
            }
            return resultImage
        } else {
            Timber.e("Couldn't merge bitmaps")
            return null
        }
    }//mergeBitmaps

    private fun getPlaceholderBitmap(context: Context, imageSize: Int): Bitmap {

        // The placeholder is one tile in size and takes the theme's activeColor when a theme is
        // known.
        val resultImage = Bitmap.createBitmap(imageSize, imageSize, Bitmap.Config.ARGB_8888)
        context.getDrawable(R.drawable.ic_playlist)?.let {
            themeUtils?.let { theme -> it.setTint(theme.activeColor) }
            val canvas = Canvas(resultImage)
            it.setBounds(0, 0, canvas.width, canvas.height)
            it.draw(canvas)
        }
        return resultImage
    }
    
    /**
     * Cancels the view's Glide request and any unfinished mosaic subscription.
     */
    fun clear(imageView: ImageView){
        Glide.with(imageView).clear(imageView)
        disposable?.let {
            if (!it.isDisposed) it.dispose()
        }
    }

    private enum class CoverType {
        PLACEHOLDER,
        SINGLE,
        MOSAIC
    }//enum
}//class
