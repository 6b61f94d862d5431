/*
 * Makes a RequestManager whose builders are GlideRequestBuilder instances and whose default
 * options are always stored as GlideRequestOptions. Every builder comes from the overridden
 * as(Class). In Glide, asBitmap and asDrawable go through as(Class), which is what makes their
 * casts hold. load(String) chains asDrawable with the builder's own load.
 */
package app.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class GlideRequestManager extends RequestManager {
  public GlideRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
    super(glide, lifecycle, treeNode, context);
  }
  
  @Override
  public RequestBuilder as(Class cls) {
    return new GlideRequestBuilder<>(glide, this, cls, context);
  }
  
  @Override
  public GlideRequestBuilder<Bitmap> asBitmap() {
    return (GlideRequestBuilder<Bitmap>) super.asBitmap();
  }
  
  @Override
  public GlideRequestBuilder<Drawable> asDrawable() {
    return (GlideRequestBuilder<Drawable>) super.asDrawable();
  }
  
  @Override
  public GlideRequestBuilder<Drawable> load(Integer resourceId) {
    return (GlideRequestBuilder<Drawable>) super.load(resourceId);
  }
  
  @Override
  public void setRequestOptions(RequestOptions options) {
    // Options of any other type are merged into a fresh GlideRequestOptions through apply. The
    // stored options then always have the subclass type, whatever the caller passed.
    if (options instanceof GlideRequestOptions) {
      super.setRequestOptions(options);
    } else {
      super.setRequestOptions(new GlideRequestOptions().apply(options));
    }
  }
  
  @Override
  public GlideRequestBuilder<Drawable> load(String string) {
    // The String goes through the builder's load(String), which returns that same builder, so the
    // result is already typed GlideRequestBuilder<Drawable>.
    return asDrawable().load(string);
  }
}
