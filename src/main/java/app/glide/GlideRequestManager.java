package app.glide;

import android.content.Context;

import app.loader.k;
import app.loader.l;
import c.d.a.q.h_2;
import c.d.a.q.m;
import c.d.a.t.f_2;

/**
 * Request manager that hands out GlideRequestBuilder instances instead of the parent's builder.
 */
public class GlideRequestManager extends l {
  public GlideRequestManager(c.d.a.c_2 glide, h_2 manifestOptions, m connectivityMonitor, Context context) {
    super(glide, manifestOptions, connectivityMonitor, context);
  }
  
  @Override
  public k a(Class cls) {
    return new GlideRequestBuilder<>(b, this, cls, c_4);
  }
  
  @Override
  public k b() {
    return (GlideRequestBuilder) super.b();
  }
  
  @Override
  public k d() {
    return (GlideRequestBuilder) super.d();
  }
  
  @Override
  public k a(Integer resourceId) {
    return (GlideRequestBuilder) super.a(resourceId);
  }
  
  @Override
  public void a(f_2 options) {
    // Options of any other type are wrapped in a new GlideRequestOptions first, so the stored
    // options are always of this type.
    if (options instanceof GlideRequestOptions) {
      super.a(options);
    } else {
      super.a(new GlideRequestOptions().a(options));
    }
  }
  
  @Override
  public k a(String s) {
    return (GlideRequestBuilder) d().a(s);
  }
}
