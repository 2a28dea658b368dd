package com.bratenix;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.c;
import com.bumptech.glide.load.i;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

/**
 * Each single-letter override forwards to a named method. The named method calls super and casts
 * back, so chained calls keep the AppRequestOptions type.
 */
public final class AppRequestOptions extends com.bumptech.glide.request.f implements Cloneable {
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
    // The array form forwards to the varargs setTransformations.
    return setTransformations(transformations);
  }

  @Override
  public com.bumptech.glide.request.a_2 b(Drawable error) {
    return setError(error);
  }

  @Override
  public com.bumptech.glide.request.a_2 b(com.bumptech.glide.request.a_2 requestOptions) {
    // Options from another instance are merged into this one.
    return applyOptions(requestOptions);
  }

  @Override
  public com.bumptech.glide.request.a_2 b(boolean onlyRetrieveFromCache) {
    return setOnlyRetrieveFromCache(onlyRetrieveFromCache);
  }

  @Override
  public com.bumptech.glide.request.a_2 b() {
    // b() and clone() both go through copy(), so both yield an AppRequestOptions.
    return copy();
  }

  /**
   * Never throws CloneNotSupportedException itself; the copy comes from super.b(), not
   * Object.clone().
   */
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

  @Override
  public com.bumptech.glide.request.a_2 h() {
    return circleCrop();
  }

  @Override
  public com.bumptech.glide.request.a_2 i() {
    return dontTransform();
  }

  @Override
  public com.bumptech.glide.request.a_2 a(float sizeMultiplier) {
    return setSizeMultiplier(sizeMultiplier);
  }

  public AppRequestOptions setSizeMultiplier(float sizeMultiplier) {
    // Every named method must call super, not this. A call on this dispatches to the override
    // above, which calls back here and recurses until the stack overflows.
    return (AppRequestOptions) super.a(sizeMultiplier);
  }

  public AppRequestOptions setSkipMemoryCache(boolean skipMemoryCache) {
    return (AppRequestOptions) super.a(skipMemoryCache);
  }

  public AppRequestOptions setDiskCacheStrategy(com.bumptech.glide.load.engine.h strategy) {
    return (AppRequestOptions) super.a(strategy);
  }

  public AppRequestOptions setPriority(Priority priority) {
    return (AppRequestOptions) super.a(priority);
  }

  public AppRequestOptions setPlaceholder(Drawable placeholder) {
    return (AppRequestOptions) super.a(placeholder);
  }

  public AppRequestOptions setError(Drawable error) {
    return (AppRequestOptions) super.b(error);
  }

  public AppRequestOptions setOnlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
    return (AppRequestOptions) super.b(onlyRetrieveFromCache);
  }

  public AppRequestOptions setOverrideSize(int width, int height) {
    return (AppRequestOptions) super.a(width, height);
  }

  public AppRequestOptions setSignature(c signature) {
    return (AppRequestOptions) super.a(signature);
  }

  public AppRequestOptions copy() {
    return (AppRequestOptions) super.b();
  }

  public <Y> AppRequestOptions setOption(com.bumptech.glide.load.e<Y> option, Y value) {
    return (AppRequestOptions) super.a(option, value);
  }

  public AppRequestOptions setResourceClass(Class<?> resourceClass) {
    return (AppRequestOptions) super.a(resourceClass);
  }

  public AppRequestOptions setDecodeFormat(DecodeFormat format) {
    return (AppRequestOptions) super.a(format);
  }

  public AppRequestOptions setDownsampleStrategy(DownsampleStrategy strategy) {
    return (AppRequestOptions) super.a(strategy);
  }

  public AppRequestOptions centerCrop() {
    return (AppRequestOptions) super.e();
  }

  public AppRequestOptions fitCenter() {
    return (AppRequestOptions) super.f();
  }

  public AppRequestOptions centerInside() {
    return (AppRequestOptions) super.g();
  }

  public AppRequestOptions setTransformation(i<Bitmap> transformation) {
    return (AppRequestOptions) super.a(transformation);
  }

  @Deprecated
  @SafeVarargs
  public final AppRequestOptions setTransformations(i<Bitmap>... transformations) {
    return (AppRequestOptions) super.a(transformations);
  }

  public <Y> AppRequestOptions setTransformationFor(Class<Y> resourceClass, i<Y> transformation) {
    return (AppRequestOptions) super.a(resourceClass, transformation);
  }

  public AppRequestOptions applyOptions(com.bumptech.glide.request.a_2<?> requestOptions) {
    return (AppRequestOptions) super.b(requestOptions);
  }

  public AppRequestOptions circleCrop() {
    return (AppRequestOptions) super.h();
  }

  public AppRequestOptions dontTransform() {
    return (AppRequestOptions) super.i();
  }

}
