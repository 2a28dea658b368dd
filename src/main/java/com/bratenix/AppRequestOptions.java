/*
 * Subclasses Glide's RequestOptions so every option setter returns AppRequestOptions. Glide's
 * overrides, many with raw parameter types, forward to named set methods, and each named method
 * calls super and casts the result. AppRequestManager.setRequestOptions converts plain options
 * into this type through applyOptions. The named methods must keep calling super, because calling
 * the unqualified override would send control back to the named method without end.
 */
package com.bratenix;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Each Glide option override forwards to a named method. The named method calls super and casts
 * back, so chained calls keep the AppRequestOptions type.
 */
public final class AppRequestOptions extends RequestOptions implements Cloneable {
  /**
   * The typed overrides also just forward. The single super call for each option lives in its
   * named setter.
   */
  @Override
  public AppRequestOptions placeholder(Drawable placeholder) {
    return setPlaceholder(placeholder);
  }

  @Override
  public AppRequestOptions override(int width, int height) {
    return setOverrideSize(width, height);
  }

  @Override
  public AppRequestOptions priority(Priority priority) {
    return setPriority(priority);
  }

  @Override
  public AppRequestOptions format(DecodeFormat format) {
    return setDecodeFormat(format);
  }

  @Override
  public AppRequestOptions signature(Key signature) {
    return setSignature(signature);
  }

  /**
   * The raw Option lets this match Glide's signature. setOption then infers Y as Object, so value
   * is not type-checked against the option.
   */
  @Override
  public AppRequestOptions set(Option option, Object value) {
    return setOption(option, value);
  }

  @Override
  public AppRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
    return setDiskCacheStrategy(strategy);
  }

  /**
   * Any raw Transformation reaches setTransformation, whose parameter is Transformation<Bitmap>,
   * with no compile-time check of its resource type.
   */
  @Override
  public AppRequestOptions transform(Transformation transformation) {
    return setTransformation(transformation);
  }

  @Override
  public AppRequestOptions downsample(DownsampleStrategy strategy) {
    return setDownsampleStrategy(strategy);
  }

  @Override
  public AppRequestOptions decode(Class aClass) {
    return setResourceClass(aClass);
  }

  @Override
  public AppRequestOptions transform(Class aClass, Transformation transformation) {
    return setTransformationFor(aClass, transformation);
  }

  @Override
  public AppRequestOptions skipMemoryCache(boolean skipMemoryCache) {
    return setSkipMemoryCache(skipMemoryCache);
  }

  /**
   * The array passed here becomes the varargs array of setTransformations.
   */
  @Override
  @Deprecated
  public AppRequestOptions transforms(Transformation[] transformations) {
    return setTransformations(transformations);
  }

  @Override
  public AppRequestOptions error(Drawable error) {
    return setError(error);
  }

  /**
   * Merging goes through applyOptions to super.apply, which copies the settings made on
   * requestOptions onto the result.
   */
  @Override
  public AppRequestOptions apply(BaseRequestOptions requestOptions) {
    return applyOptions(requestOptions);
  }

  @Override
  public AppRequestOptions onlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
    return setOnlyRetrieveFromCache(onlyRetrieveFromCache);
  }


  /**
   * The copy comes from super.clone(), so it is an AppRequestOptions.
   */
  @Override
  public AppRequestOptions clone() {
    return copy();
  }






  /**
   * Unlike AppRequestBuilder, this class also overrides sizeMultiplier, so a plain sizeMultiplier
   * call keeps the AppRequestOptions type.
   */
  @Override
  public AppRequestOptions sizeMultiplier(float sizeMultiplier) {
    return setSizeMultiplier(sizeMultiplier);
  }

  public AppRequestOptions setSizeMultiplier(float sizeMultiplier) {
    return (AppRequestOptions) super.sizeMultiplier(sizeMultiplier);
  }

  public AppRequestOptions setSkipMemoryCache(boolean skipMemoryCache) {
    return (AppRequestOptions) super.skipMemoryCache(skipMemoryCache);
  }

  public AppRequestOptions setDiskCacheStrategy(DiskCacheStrategy strategy) {
    return (AppRequestOptions) super.diskCacheStrategy(strategy);
  }

  public AppRequestOptions setPriority(Priority priority) {
    return (AppRequestOptions) super.priority(priority);
  }

  public AppRequestOptions setPlaceholder(Drawable placeholder) {
    return (AppRequestOptions) super.placeholder(placeholder);
  }

  public AppRequestOptions setError(Drawable error) {
    return (AppRequestOptions) super.error(error);
  }

  public AppRequestOptions setOnlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
    return (AppRequestOptions) super.onlyRetrieveFromCache(onlyRetrieveFromCache);
  }

  public AppRequestOptions setOverrideSize(int width, int height) {
    return (AppRequestOptions) super.override(width, height);
  }

  public AppRequestOptions setSignature(Key signature) {
    return (AppRequestOptions) super.signature(signature);
  }

  /**
   * Backs clone(). Keeping the super.clone() call here lets clone delegate without calling itself.
   */
  public AppRequestOptions copy() {
    return (AppRequestOptions) super.clone();
  }

  public <Y> AppRequestOptions setOption(Option<Y> option, Y value) {
    return (AppRequestOptions) super.set(option, value);
  }

  public AppRequestOptions setResourceClass(Class<?> resourceClass) {
    return (AppRequestOptions) super.decode(resourceClass);
  }

  public AppRequestOptions setDecodeFormat(DecodeFormat format) {
    return (AppRequestOptions) super.format(format);
  }

  public AppRequestOptions setDownsampleStrategy(DownsampleStrategy strategy) {
    return (AppRequestOptions) super.downsample(strategy);
  }

  public AppRequestOptions centerCrop() {
    return (AppRequestOptions) super.centerCrop();
  }

  public AppRequestOptions fitCenter() {
    return (AppRequestOptions) super.fitCenter();
  }

  public AppRequestOptions centerInside() {
    return (AppRequestOptions) super.centerInside();
  }

  public AppRequestOptions setTransformation(Transformation<Bitmap> transformation) {
    return (AppRequestOptions) super.transform(transformation);
  }

  @Deprecated
  @SafeVarargs
  public final AppRequestOptions setTransformations(Transformation<Bitmap>... transformations) {
    return (AppRequestOptions) super.transforms(transformations);
  }

  /**
   * The transformation applies to resources of resourceClass. setTransformation is the Bitmap-only
   * form.
   */
  public <Y> AppRequestOptions setTransformationFor(Class<Y> resourceClass, Transformation<Y> transformation) {
    return (AppRequestOptions) super.transform(resourceClass, transformation);
  }

  /**
   * AppRequestManager.setRequestOptions calls this on a fresh instance to turn plain
   * RequestOptions into AppRequestOptions.
   */
  public AppRequestOptions applyOptions(BaseRequestOptions<?> requestOptions) {
    return (AppRequestOptions) super.apply(requestOptions);
  }

  /**
   * circleCrop and dontTransform only narrow the return type. Like centerCrop, they override
   * Glide's methods directly and call super.
   */
  public AppRequestOptions circleCrop() {
    return (AppRequestOptions) super.circleCrop();
  }

  public AppRequestOptions dontTransform() {
    return (AppRequestOptions) super.dontTransform();
  }

}
