package com.bratenix;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.e_2;
import com.bumptech.glide.j;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.c;
import com.bumptech.glide.load.i;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import java.io.File;

/**
 * Request builder whose single-letter overrides forward to named methods. The named methods keep
 * the AppRequestBuilder type and its TranscodeType through chained calls.
 */
public class AppRequestBuilder<TranscodeType> extends com.bumptech.glide.h implements Cloneable {

  @Override
  public com.bumptech.glide.h b(com.bumptech.glide.request.e listener) {
    return setListener(listener);
  }

  @Override
  public com.bumptech.glide.h a(com.bumptech.glide.request.e listener) {
    return addListener(listener);
  }

  @Override
  public com.bumptech.glide.h a(com.bumptech.glide.request.a_2 requestOptions) {
    return applyOptions(requestOptions);
  }

  @Override
  public com.bumptech.glide.h a(j transitionOptions) {
    return setTransitionOptions(transitionOptions);
  }

  /**
   * The static type picks the overload: a String typed as Object goes to loadObject, not loadUrl.
   */
  @Override
  public com.bumptech.glide.h a(Object model) {
    return loadObject(model);
  }

  @Override
  public com.bumptech.glide.h a(String url) {
    return loadUrl(url);
  }

  @Override
  public com.bumptech.glide.h a(File file) {
    return loadFile(file);
  }

  /**
   * a() copies the builder; b() below returns the copy typed as a_2.
   */
  @Override
  public com.bumptech.glide.h a() {
    return copy();
  }

  /**
   * The option-style overrides return a_2 rather than h, but still return this builder type.
   */
  @Override
  public com.bumptech.glide.request.a_2 a(Drawable placeholder) {
    return setPlaceholder(placeholder);
  }

  @Override
  public com.bumptech.glide.request.a_2 a(int width, int height) {
    return setOverrideSize(width, height);
  }

  @Override
  public com.bumptech.glide.request.a_2 a(Priority priority) {
    return setPriority(priority);
  }

  @Override
  public com.bumptech.glide.request.a_2 a(DecodeFormat format) {
    return setDecodeFormat(format);
  }

  @Override
  public com.bumptech.glide.request.a_2 a(c signature) {
    return setSignature(signature);
  }

  @Override
  public com.bumptech.glide.request.a_2 a(com.bumptech.glide.load.e option, Object value) {
    return setOption(option, value);
  }

  @Override
  public com.bumptech.glide.request.a_2 a(com.bumptech.glide.load.engine.h strategy) {
    return setDiskCacheStrategy(strategy);
  }

  @Override
  public com.bumptech.glide.request.a_2 a(i transformation) {
    return setTransformation(transformation);
  }

  @Override
  public com.bumptech.glide.request.a_2 a(DownsampleStrategy strategy) {
    return setDownsampleStrategy(strategy);
  }

  @Override
  public com.bumptech.glide.request.a_2 a(Class aClass) {
    return setResourceClass(aClass);
  }

  @Override
  public com.bumptech.glide.request.a_2 a(Class aClass, i transformation) {
    return setTransformationFor(aClass, transformation);
  }

  @Override
  public com.bumptech.glide.request.a_2 a(boolean skipMemoryCache) {
    return setSkipMemoryCache(skipMemoryCache);
  }

  @Override
  @Deprecated
  public com.bumptech.glide.request.a_2 a(i[] transformations) {
    return setTransformations(transformations);
  }

  @Override
  public com.bumptech.glide.request.a_2 b(Drawable error) {
    return setError(error);
  }

  @Override
  public com.bumptech.glide.request.a_2 b(boolean onlyRetrieveFromCache) {
    return setOnlyRetrieveFromCache(onlyRetrieveFromCache);
  }

  @Override
  public com.bumptech.glide.request.a_2 b() {
    return copy();
  }

  @Override
  public com.bumptech.glide.request.a_2 b(com.bumptech.glide.request.a_2 requestOptions) {
    return applyOptions(requestOptions);
  }

  @Override
  public Object clone() throws CloneNotSupportedException {
    return copy();
  }

  @Override
  public com.bumptech.glide.request.a_2 e() {
    return centerCrop();
  }

  @Override
  public com.bumptech.glide.request.a_2 f() {
    return fitCenter();
  }

  @Override
  public com.bumptech.glide.request.a_2 g() {
    return centerInside();
  }

  /**
   * Package-private; only AppRequestManager in this package creates instances directly.
   */
  AppRequestBuilder(e_2 glide, com.bumptech.glide.i requestManager, Class transcodeClass, Context context) {
    super(glide, requestManager, transcodeClass, context);
  }

  // Casts in the below methods are unchecked but still safe.

  public AppRequestBuilder<TranscodeType> setSizeMultiplier(float sizeMultiplier) {
    // As with the options class, each method calls super. Calling this would recurse through the
    // overrides above.
    return (AppRequestBuilder<TranscodeType>) super.a(sizeMultiplier);
  }

  public AppRequestBuilder<TranscodeType> setSkipMemoryCache(boolean skipMemoryCache) {
    return (AppRequestBuilder<TranscodeType>) super.a(skipMemoryCache);
  }

  public AppRequestBuilder<TranscodeType> setDiskCacheStrategy(com.bumptech.glide.load.engine.h strategy) {
    return (AppRequestBuilder<TranscodeType>) super.a(strategy);
  }

  public AppRequestBuilder<TranscodeType> setPriority(Priority priority) {
    return (AppRequestBuilder<TranscodeType>) super.a(priority);
  }

  public AppRequestBuilder<TranscodeType> setPlaceholder(Drawable placeholder) {
    return (AppRequestBuilder<TranscodeType>) super.a(placeholder);
  }

  public AppRequestBuilder<TranscodeType> setError(Drawable error) {
    return (AppRequestBuilder<TranscodeType>) super.b(error);
  }

  public AppRequestBuilder<TranscodeType> setOnlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
    return (AppRequestBuilder<TranscodeType>) super.b(onlyRetrieveFromCache);
  }

  public AppRequestBuilder<TranscodeType> setOverrideSize(int width, int height) {
    return (AppRequestBuilder<TranscodeType>) super.a(width, height);
  }

  public AppRequestBuilder<TranscodeType> setSignature(c signature) {
    return (AppRequestBuilder<TranscodeType>) super.a(signature);
  }

  public <Y> AppRequestBuilder<TranscodeType> setOption(com.bumptech.glide.load.e<Y> option, Y value) {
    return (AppRequestBuilder<TranscodeType>) super.a(option, value);
  }

  public AppRequestBuilder<TranscodeType> setResourceClass(Class<?> resourceClass) {
    return (AppRequestBuilder<TranscodeType>) super.a(resourceClass);
  }

  public AppRequestBuilder<TranscodeType> setDecodeFormat(DecodeFormat format) {
    return (AppRequestBuilder<TranscodeType>) super.a(format);
  }

  public AppRequestBuilder<TranscodeType> setDownsampleStrategy(DownsampleStrategy strategy) {
    return (AppRequestBuilder<TranscodeType>) super.a(strategy);
  }

  public AppRequestBuilder<TranscodeType> centerCrop() {
    return (AppRequestBuilder<TranscodeType>) super.e();
  }

  public AppRequestBuilder<TranscodeType> fitCenter() {
    return (AppRequestBuilder<TranscodeType>) super.f();
  }

  public AppRequestBuilder<TranscodeType> centerInside() {
    return (AppRequestBuilder<TranscodeType>) super.g();
  }

  public AppRequestBuilder<TranscodeType> setTransformation(i<Bitmap> transformation) {
    return (AppRequestBuilder<TranscodeType>) super.a(transformation);
  }

  @Deprecated
  public AppRequestBuilder<TranscodeType> setTransformations(i<Bitmap>... transformations) {
    return (AppRequestBuilder<TranscodeType>) super.a(transformations);
  }

  public <Y> AppRequestBuilder<TranscodeType> setTransformationFor(Class<Y> targetClass, i<Y> transformation) {
    return (AppRequestBuilder<TranscodeType>) super.a(targetClass, transformation);
  }

  public AppRequestBuilder<TranscodeType> applyOptions(com.bumptech.glide.request.a_2<?> requestOptions) {
    // Unlike AppRequestOptions, this uses super.a for options, matching the override at a(a_2).
    return (AppRequestBuilder<TranscodeType>) super.a(requestOptions);
  }

  public AppRequestBuilder<TranscodeType> setTransitionOptions(j<?, ? super TranscodeType> transitionOptions) {
    return (AppRequestBuilder<TranscodeType>) super.a(transitionOptions);
  }

  public AppRequestBuilder<TranscodeType> addListener(com.bumptech.glide.request.e<TranscodeType> requestListener) {
    return (AppRequestBuilder<TranscodeType>) super.a(requestListener);
  }

  public AppRequestBuilder<TranscodeType> setListener(com.bumptech.glide.request.e<TranscodeType> requestListener) {
    return (AppRequestBuilder<TranscodeType>) super.b(requestListener);
  }

  public AppRequestBuilder<TranscodeType> loadObject(Object model) {
    return (AppRequestBuilder<TranscodeType>) super.a(model);
  }

  public AppRequestBuilder<TranscodeType> loadUrl(String string) {
    return (AppRequestBuilder<TranscodeType>) super.a(string);
  }

  public AppRequestBuilder<TranscodeType> loadFile(File file) {
    return (AppRequestBuilder<TranscodeType>) super.a(file);
  }

  public AppRequestBuilder<TranscodeType> copy() {
    return (AppRequestBuilder<TranscodeType>) super.a();
  }

}
