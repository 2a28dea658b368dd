/*
 * Subclasses Glide's RequestBuilder so that every chained call returns
 * AppRequestBuilder<TranscodeType> instead of the base type. Each override of a Glide method
 * forwards to a named method such as setListener or loadUrl. That named method calls the super
 * version and casts the result back. AppRequestManager.asType creates instances through the
 * package-private constructor and passes itself as the request manager. The named methods call
 * super rather than the overrides, so the two layers never call each other in a loop. Changing a
 * named method to call the unqualified Glide method would recurse without end.
 */
package com.bratenix;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;

/**
 * Request builder whose Glide overrides forward to named methods. The named methods keep
 * the AppRequestBuilder type and its TranscodeType through chained calls.
 */
public class AppRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

  /**
   * The raw RequestListener parameter lets this override match Glide's signature. Passing it to
   * setListener is an unchecked conversion to RequestListener<TranscodeType>, so the compiler does
   * not reject a listener typed for another resource.
   */
  @Override
  public AppRequestBuilder<TranscodeType> listener(RequestListener listener) {
    return setListener(listener);
  }

  @Override
  public AppRequestBuilder<TranscodeType> apply(BaseRequestOptions requestOptions) {
    return applyOptions(requestOptions);
  }

  @Override
  public AppRequestBuilder<TranscodeType> transition(TransitionOptions transitionOptions) {
    return setTransitionOptions(transitionOptions);
  }

  /**
   * Overload resolution picks this only when no more specific load overload applies. A String
   * argument binds to load(String) and loadUrl instead, and a File binds to load(File) and
   * loadFile.
   */
  @Override
  public AppRequestBuilder<TranscodeType> load(Object model) {
    return loadObject(model);
  }

  @Override
  public AppRequestBuilder<TranscodeType> load(String url) {
    return loadUrl(url);
  }

  @Override
  public AppRequestBuilder<TranscodeType> load(File file) {
    return loadFile(file);
  }

  /**
   * Delegates to copy(), which holds the super.clone() call, so clone never calls itself.
   */
  @Override
  public AppRequestBuilder<TranscodeType> clone() {
    return copy();
  }

  @Override
  public AppRequestBuilder<TranscodeType> placeholder(Drawable placeholder) {
    return setPlaceholder(placeholder);
  }

  @Override
  public AppRequestBuilder<TranscodeType> override(int width, int height) {
    return setOverrideSize(width, height);
  }

  @Override
  public AppRequestBuilder<TranscodeType> priority(Priority priority) {
    return setPriority(priority);
  }

  @Override
  public AppRequestBuilder<TranscodeType> format(DecodeFormat format) {
    return setDecodeFormat(format);
  }

  @Override
  public AppRequestBuilder<TranscodeType> signature(Key signature) {
    return setSignature(signature);
  }

  /**
   * With a raw Option, setOption infers Y as Object, so value is not type-checked against the
   * option here.
   */
  @Override
  public AppRequestBuilder<TranscodeType> set(Option option, Object value) {
    return setOption(option, value);
  }

  @Override
  public AppRequestBuilder<TranscodeType> diskCacheStrategy(DiskCacheStrategy strategy) {
    return setDiskCacheStrategy(strategy);
  }

  @Override
  public AppRequestBuilder<TranscodeType> transform(Transformation transformation) {
    return setTransformation(transformation);
  }

  @Override
  public AppRequestBuilder<TranscodeType> downsample(DownsampleStrategy strategy) {
    return setDownsampleStrategy(strategy);
  }

  /**
   * The raw Class is forwarded to setResourceClass, whose parameter is Class<?>.
   */
  @Override
  public AppRequestBuilder<TranscodeType> decode(Class aClass) {
    return setResourceClass(aClass);
  }

  @Override
  public AppRequestBuilder<TranscodeType> transform(Class aClass, Transformation transformation) {
    return setTransformationFor(aClass, transformation);
  }

  @Override
  public AppRequestBuilder<TranscodeType> skipMemoryCache(boolean skipMemoryCache) {
    return setSkipMemoryCache(skipMemoryCache);
  }

  /**
   * The array passed here fills the varargs parameter of setTransformations directly.
   */
  @Override
  @Deprecated
  public AppRequestBuilder<TranscodeType> transforms(Transformation[] transformations) {
    return setTransformations(transformations);
  }

  @Override
  public AppRequestBuilder<TranscodeType> error(Drawable error) {
    return setError(error);
  }

  @Override
  public AppRequestBuilder<TranscodeType> onlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
    return setOnlyRetrieveFromCache(onlyRetrieveFromCache);
  }

  /**
   * Package-private. AppRequestManager.asType supplies its Glide instance, itself, the resource
   * class and its context.
   */
  AppRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
    super(glide, requestManager, transcodeClass, context);
  }

  // Casts in the below methods are unchecked but still safe.

  public AppRequestBuilder<TranscodeType> setSizeMultiplier(float sizeMultiplier) {
    // There is no matching sizeMultiplier override in this class, so a plain sizeMultiplier call
    // goes straight to Glide and returns Glide's declared type, not AppRequestBuilder.
    return (AppRequestBuilder<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
  }

  public AppRequestBuilder<TranscodeType> setSkipMemoryCache(boolean skipMemoryCache) {
    return (AppRequestBuilder<TranscodeType>) super.skipMemoryCache(skipMemoryCache);
  }

  public AppRequestBuilder<TranscodeType> setDiskCacheStrategy(DiskCacheStrategy strategy) {
    return (AppRequestBuilder<TranscodeType>) super.diskCacheStrategy(strategy);
  }

  public AppRequestBuilder<TranscodeType> setPriority(Priority priority) {
    return (AppRequestBuilder<TranscodeType>) super.priority(priority);
  }

  public AppRequestBuilder<TranscodeType> setPlaceholder(Drawable placeholder) {
    return (AppRequestBuilder<TranscodeType>) super.placeholder(placeholder);
  }

  public AppRequestBuilder<TranscodeType> setError(Drawable error) {
    return (AppRequestBuilder<TranscodeType>) super.error(error);
  }

  public AppRequestBuilder<TranscodeType> setOnlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
    return (AppRequestBuilder<TranscodeType>) super.onlyRetrieveFromCache(onlyRetrieveFromCache);
  }

  public AppRequestBuilder<TranscodeType> setOverrideSize(int width, int height) {
    return (AppRequestBuilder<TranscodeType>) super.override(width, height);
  }

  public AppRequestBuilder<TranscodeType> setSignature(Key signature) {
    return (AppRequestBuilder<TranscodeType>) super.signature(signature);
  }

  public <Y> AppRequestBuilder<TranscodeType> setOption(Option<Y> option, Y value) {
    return (AppRequestBuilder<TranscodeType>) super.set(option, value);
  }

  public AppRequestBuilder<TranscodeType> setResourceClass(Class<?> resourceClass) {
    return (AppRequestBuilder<TranscodeType>) super.decode(resourceClass);
  }

  public AppRequestBuilder<TranscodeType> setDecodeFormat(DecodeFormat format) {
    return (AppRequestBuilder<TranscodeType>) super.format(format);
  }

  public AppRequestBuilder<TranscodeType> setDownsampleStrategy(DownsampleStrategy strategy) {
    return (AppRequestBuilder<TranscodeType>) super.downsample(strategy);
  }

  /**
   * centerCrop, fitCenter and centerInside take no arguments. They override Glide's methods
   * directly with a narrower return type and call super to avoid recursion.
   */
  public AppRequestBuilder<TranscodeType> centerCrop() {
    return (AppRequestBuilder<TranscodeType>) super.centerCrop();
  }

  public AppRequestBuilder<TranscodeType> fitCenter() {
    return (AppRequestBuilder<TranscodeType>) super.fitCenter();
  }

  public AppRequestBuilder<TranscodeType> centerInside() {
    return (AppRequestBuilder<TranscodeType>) super.centerInside();
  }

  /**
   * The parameter is Transformation<Bitmap>. The raw transform override above passes any
   * Transformation in unchecked.
   */
  public AppRequestBuilder<TranscodeType> setTransformation(Transformation<Bitmap> transformation) {
    return (AppRequestBuilder<TranscodeType>) super.transform(transformation);
  }

  @Deprecated
  public AppRequestBuilder<TranscodeType> setTransformations(Transformation<Bitmap>... transformations) {
    return (AppRequestBuilder<TranscodeType>) super.transforms(transformations);
  }

  /**
   * Applies the transformation to resources of targetClass, where setTransformation is fixed to
   * Bitmap.
   */
  public <Y> AppRequestBuilder<TranscodeType> setTransformationFor(Class<Y> targetClass, Transformation<Y> transformation) {
    return (AppRequestBuilder<TranscodeType>) super.transform(targetClass, transformation);
  }

  public AppRequestBuilder<TranscodeType> applyOptions(BaseRequestOptions<?> requestOptions) {
    return (AppRequestBuilder<TranscodeType>) super.apply(requestOptions);
  }

  public AppRequestBuilder<TranscodeType> setTransitionOptions(TransitionOptions<?, ? super TranscodeType> transitionOptions) {
    return (AppRequestBuilder<TranscodeType>) super.transition(transitionOptions);
  }

  /**
   * Its signature matches Glide's addListener, so it overrides it without the annotation. It adds
   * a listener, while setListener replaces the listeners through super.listener.
   */
  public AppRequestBuilder<TranscodeType> addListener(RequestListener<TranscodeType> requestListener) {
    return (AppRequestBuilder<TranscodeType>) super.addListener(requestListener);
  }

  public AppRequestBuilder<TranscodeType> setListener(RequestListener<TranscodeType> requestListener) {
    return (AppRequestBuilder<TranscodeType>) super.listener(requestListener);
  }

  public AppRequestBuilder<TranscodeType> loadObject(Object model) {
    return (AppRequestBuilder<TranscodeType>) super.load(model);
  }

  public AppRequestBuilder<TranscodeType> loadUrl(String string) {
    return (AppRequestBuilder<TranscodeType>) super.load(string);
  }

  public AppRequestBuilder<TranscodeType> loadFile(File file) {
    return (AppRequestBuilder<TranscodeType>) super.load(file);
  }

  /**
   * Backs clone(). The cast takes the result of super.clone() back to
   * AppRequestBuilder<TranscodeType>.
   */
  public AppRequestBuilder<TranscodeType> copy() {
    return (AppRequestBuilder<TranscodeType>) super.clone();
  }

}
