package com.bratenix;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.e_2;
import com.bumptech.glide.i;
import com.bumptech.glide.manager.m;

import java.io.File;

/**
 * Request manager that returns AppRequestBuilder from every as and load call.
 */
public class AppRequestManager extends i {
  @Override
  public com.bumptech.glide.h a(File file) {
    return load(file);
  }

  @Override
  public com.bumptech.glide.h a(Class resourceClass) {
    return asType(resourceClass);
  }

  @Override
  public com.bumptech.glide.h a(String string) {
    return load(string);
  }

  @Override
  public com.bumptech.glide.h f() {
    return asBitmap();
  }

  @Override
  public com.bumptech.glide.h g() {
    return asDrawable();
  }

  @Override
  public com.bumptech.glide.h h() {
    return asFile();
  }

  public AppRequestManager(e_2 glide,
                            com.bumptech.glide.manager.h lifecycle,
                            m requestManagerTreeNode, Context context) {
    super(glide, lifecycle, requestManagerTreeNode, context);
  }

  public <ResourceType> AppRequestBuilder<ResourceType> asType(Class<ResourceType> resourceClass) {
    // asType constructs the builder itself. The other as and load methods depend on super
    // returning AppRequestBuilder instances, or their casts throw.
    return new AppRequestBuilder<>(a, this, resourceClass, b);
  }

  public AppRequestBuilder<Bitmap> asBitmap() {
    return (AppRequestBuilder<Bitmap>) super.f();
  }

  public AppRequestBuilder<Drawable> asDrawable() {
    return (AppRequestBuilder<Drawable>) super.g();
  }

  public AppRequestBuilder<Drawable> load(String string) {
    return (AppRequestBuilder<Drawable>) super.a(string);
  }

  public AppRequestBuilder<Drawable> load(File file) {
    return (AppRequestBuilder<Drawable>) super.a(file);
  }

  public AppRequestBuilder<File> asFile() {
    return (AppRequestBuilder<File>) super.h();
  }

  @Override
  protected void a(com.bumptech.glide.request.f options) {
    // Options of any other class are copied into a new AppRequestOptions. The stored options are
    // then always AppRequestOptions, so later casts to that type hold.
    if (options instanceof AppRequestOptions) {
      super.a(options);
    } else {
      super.a(new AppRequestOptions().applyOptions(options));
    }
  }
}
