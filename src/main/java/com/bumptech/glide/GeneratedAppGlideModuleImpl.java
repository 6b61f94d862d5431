package com.bumptech.glide;

import android.content.Context;

import app.loader.DefaultLoaderFactory;

import com.bumptech.glide.manager.RequestManagerRetriever;

import java.util.Collections;
import java.util.Set;

/**
 * The app's Glide module, found by Glide under this name, so that Glide.with hands out
 * GlideRequestManager instances built by DefaultLoaderFactory.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
  GeneratedAppGlideModuleImpl(Context context) {
  }

  @Override
  public boolean isManifestParsingEnabled() {
    return false;
  }

  @Override
  Set<Class<?>> getExcludedModuleClasses() {
    return Collections.emptySet();
  }

  @Override
  RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
    return new DefaultLoaderFactory();
  }
}
