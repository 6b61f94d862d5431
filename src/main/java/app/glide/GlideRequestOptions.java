package app.glide;

import app.loader.h_2;
import c.d.a.p.g_2;
import c.d.a.p.n.k;
import c.d.a.p.p.c.l;
import c.d.a.t.a_2;
import c.d.a.t.f_2;

/**
 * Options subclass that re-declares each builder call with a cast, so that chained calls keep
 * returning this type.
 */
public final class GlideRequestOptions extends f_2 implements Cloneable {
  
  @Override
  public a_2 b(boolean b) {
    return (GlideRequestOptions) super.b(b);
  }
  
  @Override
  public a_2 c() {
    // Sets the flag directly and returns this same instance instead of going through the parent.
    u = true;
    return this;
  }
  
  @Override
  public a_2 clone() {
    return (GlideRequestOptions) super.clone();
  }
  
  @Override
  public a_2 d() {
    return (GlideRequestOptions) super.d();
  }
  
  @Override
  public a_2 e() {
    return (GlideRequestOptions) super.e();
  }
  
  @Override
  public a_2 f() {
    return (GlideRequestOptions) super.f();
  }
  
  @Override
  public a_2 a(float f) {
    return (GlideRequestOptions) super.a(f);
  }
  
  @Override
  public a_2 b(int i) {
    return (GlideRequestOptions) super.b(i);
  }
  
  @Override
  public a_2 a(k n) {
    return (GlideRequestOptions) super.a(n);
  }
  
  @Override
  public a_2 a(h_2 priority) {
    return (GlideRequestOptions) super.a(priority);
  }
  
  @Override
  public a_2 a(int i) {
    return (GlideRequestOptions) super.a(i);
  }
  
  @Override
  public a_2 a(boolean b) {
    return (GlideRequestOptions) super.a(b);
  }
  
  @Override
  public a_2 a(int i, int i1) {
    return (GlideRequestOptions) super.a(i, i1);
  }
  
  @Override
  public a_2 a(c.d.a.p.f_2 squeak) {
    return (GlideRequestOptions) super.a(squeak);
  }
  
  @Override
  public a_2 a(g_2 option, Object t) {
    return (GlideRequestOptions) super.a(option, t);
  }
  
  @Override
  public a_2 a(Class v) {
    return (GlideRequestOptions) super.a(v);
  }
  
  @Override
  public a_2 a(l s) {
    return (GlideRequestOptions) super.a(s);
  }
  
  @Override
  public GlideRequestOptions a(a_2<?> aYes) {
    return (GlideRequestOptions) super.a(aYes);
  }
  
  @Override
  public a_2 a() {
    return (GlideRequestOptions) super.a();
  }
  
  @Override
  public a_2 a(c.d.a.p.l bo) {
    // Passes true as the second argument to the two-argument form.
    return (GlideRequestOptions) a(bo, true);
  }
}
