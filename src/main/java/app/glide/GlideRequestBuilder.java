package app.glide;

import android.content.Context;

import app.loader.h_2;
import app.loader.k;
import app.loader.l;
import c.d.a.p.f_2;
import c.d.a.p.g_2;
import c.d.a.t.a_2;
import c.d.a.t.e_2;

/**
 * Request builder that overrides each chained call only to cast the result back to this type, so
 * chains keep its extra methods.
 */
public class GlideRequestBuilder<TranscodeType> extends k implements Cloneable {
  public GlideRequestBuilder(c.d.a.c_2 cacheKey, l requestManager, Class transcodeClass, Context context) {
    super(cacheKey, requestManager, transcodeClass, context);
  }
  
  @Override
  public a_2 a(float f) {
    return (GlideRequestBuilder) super.a(f);
  }
  
  @Override
  public a_2 b(boolean b) {
    return (GlideRequestBuilder) super.b(b);
  }
  
  @Override
  public a_2 d() {
    return (GlideRequestBuilder) super.d();
  }
  
  @Override
  public a_2 e() {
    return (GlideRequestBuilder) super.e();
  }
  
  @Override
  public a_2 f() {
    return (GlideRequestBuilder) super.f();
  }
  
  @Override
  public a_2 a(c.d.a.p.n.k n) {
    return (GlideRequestBuilder) super.a(n);
  }
  
  @Override
  public a_2 b(int i) {
    return (GlideRequestBuilder) super.b(i);
  }
  
  @Override
  public a_2 a(h_2 priority) {
    return (GlideRequestBuilder) super.a(priority);
  }
  
  @Override
  public a_2 a(int i) {
    return (GlideRequestBuilder) super.a(i);
  }
  
  @Override
  public GlideRequestBuilder<TranscodeType> clone() {
    return (GlideRequestBuilder) super.clone();
  }
  
  @Override
  public a_2 a(boolean b) {
    return (GlideRequestBuilder) super.a(b);
  }
  
  @Override
  public a_2 a(int i, int i1) {
    return (GlideRequestBuilder) super.a(i, i1);
  }
  
  @Override
  public a_2 a(f_2 squeak) {
    return (GlideRequestBuilder) super.a(squeak);
  }
  
  @Override
  public a_2 a(g_2 option, Object t) {
    return (GlideRequestBuilder) super.a(option, t);
  }
  
  @Override
  public a_2 a(Class v) {
    return (GlideRequestBuilder) super.a(v);
  }
  
  @Override
  public a_2 a(c.d.a.p.p.c.l s) {
    return (GlideRequestBuilder) super.a(s);
  }
  
  @Override
  public k a_6(a_2 baseRequestOptions) {
    return (GlideRequestBuilder) super.a_6(baseRequestOptions);
  }
  
  @Override
  public a_2 a(a_2 baseRequestOptions) {
    // Goes through the same a_6 path as the override above, so both forms apply the options alike.
    return (GlideRequestBuilder) super.a_6(baseRequestOptions);
  }
  
  @Override
  public k a(e_2 target) {
    // The parent's result is discarded and this builder is returned, so the chain stays on this
    // type.
    super.a(target);
    return this;
  }
  
  @Override
  public k a(Object model) {
    super.a(model);
    return this;
  }
  
  @Override
  public k a(String model) {
    super.a(model);
    return this;
  }
  
  @Override
  public k a(Integer resourceId) {
    return (GlideRequestBuilder) super.a(resourceId);
  }
  
  @Override
  public a_2 a(c.d.a.p.l bo) {
    // Like the options class, this forwards with true as the second argument.
    return (GlideRequestBuilder) a(bo, true);
  }
}
