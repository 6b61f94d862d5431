package app.util2;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import c.f.d.q.a_2;
import c.g.a.a.a.d.l;

import com.prirorio.flscratchguide.R;
import com.prirorio.lottery.LottoTicket;
import com.mopub.common.MoPub;
import com.mopub.common.privacy.PersonalInfoManager;
import com.mopub.mobileads.MoPubConversionTracker;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;
import com.pixplicity.generate.Rate;
import com.unity3d.ads.UnityAds;

import app.ui.ads.MoPubConsentListener;

import d.b.e1.d2;
import d.b.e1.g1;

import h.a.e.b_2;
import h.a.e.e_2;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ServiceConfigurationError;
import java.util.ServiceLoader;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.HttpUrl;

public final class ViewUtils {
  public static Rate rater;

  public static void checkAdSessionNotFinished(l adSession) {
    if(adSession.g) throw new IllegalStateException("AdSession is finished");
  }

  public static void checkAdSessionStartedAndNotFinished(l adSession) {
    // The started check comes first, so a session that was never started reports "not started"
    // even when it is finished.
    if(!adSession.d()) throw new IllegalStateException("AdSession is not started");
    if(adSession.g) throw new IllegalStateException("AdSession is finished");
  }

  public static void hideView(View view) {
    if (view != null) {
      view.setVisibility(View.GONE);
    }
  }

  public static void checkOnMainThread() {
    if (Looper.myLooper() != Looper.getMainLooper()) {
      throw new IllegalStateException("Must be invoked from the main thread.");
    }
  }

  public static boolean isPrintableAscii(String str) {
    // An empty string gives true, and null throws NullPointerException.
    for (int i = 0; i < str.length(); ++i) {
      char c = str.charAt(i);
      if (!(c >= 32 && c <= 126)) return false;
    }
    return true;
  }

  /**
   * Returns a lower-cased version of the input string, but not affected by the system Locale. If
   * that string is null the result is an empty string.
   *
   * @param str String to be converted to lower case.
   * @return Lower case version of the input string.
   */
  public static String toLowerCaseOrEmpty(String str) {
    // Locale.ENGLISH keeps "TITLE" from becoming "tıtle" under a Turkish default locale.
    return (str != null) ? str.toLowerCase(Locale.ENGLISH) : "";
  }

  public static void checkStringNotEmpty(String string) {
    // A string of spaces passes this check.
    if (string == null || string.length() == 0) {
      throw new IllegalArgumentException("String must not be empty");
    }
  }

  public static h.a.d.f_2 parseHtml(String html) {
    h.a.e.k treeBuilder = new b_2();
    treeBuilder.a(new StringReader(html), "", new e_2(0,0), h.a.e.f_2.c_4);

    h.a.e.h_2 token;
    do {
      // Read the next token from the tokeniser
      h.a.e.i_2 tokeniser = treeBuilder.b;
      // Runs the state machine until it flags that a token is ready.
      while (!tokeniser.e) {
        tokeniser.c.a(tokeniser, tokeniser.a);
      }
      // Buffered characters are emitted before the pending string and the pending token. Clearing
      // both buffers keeps the same text from being emitted twice.
      if (tokeniser.g.length() > 0) {
        String chars = tokeniser.g.toString();
        StringBuilder charsBuilder = tokeniser.g;
        charsBuilder.delete(0, charsBuilder.length());
        tokeniser.f = null;
        h.a.e.h_2.c_2 charToken = tokeniser.l;
        token = charToken;
        charToken.b = chars;
      } else {
        String pendingChars = tokeniser.f;
        if (pendingChars != null) {
          h.a.e.h_2.c_2 charToken = tokeniser.l;
          charToken.b = pendingChars;
          tokeniser.f = null;
          token = charToken;
        } else {
          // Clearing the flag makes the next pass run the state loop again.
          tokeniser.e = false;
          token = tokeniser.d;
        }
      }
      treeBuilder.a(token);
      token.h();
    } while (token.a != h.a.e.h_2.j.EOF);

    return treeBuilder.c_4;
  }

  public static boolean isUnsafeHttpMethod(String method) {
    // The comparison is case-sensitive, so "get" counts as unsafe. A null method throws
    // NullPointerException.
    return !method.equals("GET") && !method.equals("HEAD");
  }

  public static boolean isNotBlank(String string) {
    // Whitespace-only strings count as blank, because trim removes characters up to U+0020.
    return string != null && string.length() != 0 && !string.trim().equals("");
  }

  public static String buildPrizeListPath(String state, String game_code) {
    return "FL/" + state + "/Games/" + game_code + "/prizeList";
  }

  public static boolean isNotEmpty(Collection collection) {
    return collection != null && collection.size() != 0;
  }

  public static final ThreadFactory newThreadFactory(String nameFormat) {
    // Each factory gets its own counter, starting at 1.
    final AtomicLong count = new AtomicLong(1L);
    return new d.a.a.a.p.b.o(nameFormat, count);
  }

  public static boolean hasRequestBody(String method) {
    // The match is case-sensitive, and any other method, including "OPTIONS", gives false.
    return method.equals("POST")
        || method.equals("PATCH")
        || method.equals("PUT")
        || method.equals("DELETE")
        || method.equals("MOVE"); // WebDAV
  }

  public static String formatNumber(int number){
    // For example, 1234567 gives "1,234,567". The separator follows the default locale.
    final DecimalFormat df = new DecimalFormat("#,###");
    return df.format(number);
  }

  public static HashSet<Integer> createSetWithZero() {
    HashSet<Integer> types = new HashSet<>();
    types.add(0);
    return types;
  }

  public static boolean isReleaseBuild() {
    boolean result = true;

    if ("release".equalsIgnoreCase(Build.VERSION.RELEASE)) {
    }

    return result;
  }

  public static void bindRemainingPercent(Resources r, TextView view, double value){
    view.setText(formatPercent(value));
    int color = colorForPercent(value, r);
    view.setTextColor(color);
  }

  public static c.f.d.j.d_2<?> createProviderComponent(final String name, final String version) {
    final a_2 provider = new a_2(name, version);
    c.f.d.j.d_2.b_2 builder = c.f.d.j.d_2.a(c.f.d.q.e_2.class);
    builder.d = 1;
    builder.a(new c.f.d.j.c_2(provider));
    return builder.b();
  }

  public static void checkNotNull(Object reference) {
    if (reference == null) {
      throw new IllegalArgumentException("Object must not be null");
    }
  }

  public static void showView(View view){
    if (view != null) {
      view.setVisibility(View.VISIBLE);
    }
  }

  public static int colorForPercent(double value, Resources res) {
      // The bounds are inclusive. For example, 33.0 is low, 33.01 is medium, 66.0 is medium and
      // 66.01 is high.
      int color = (value <= 33.0) ? res.getColor(R.color.remaining_low)
              :  (value <= 66.0) ? res.getColor(R.color.remaining_med)
              : res.getColor(R.color.remaining_high);
      return color;
  }

  /**
   * Creates the Rate instance used for rating prompts
   * @param context Android application context
   */
  public static void initRatingManager(Context context) {
    Resources r = context.getResources();

    // This value is in milliseconds: 3 days is 259,200,000. The int cast below holds up to 24 days
    // (2,073,600,000); 25 days would overflow.
    long reminderSeconds = TimeUnit.DAYS.toMillis(3L);

    rater = new Rate.Builder(context)
        .b(5)
        .a((int) reminderSeconds)
        .a(r.getString(R.string.review_message)) // dialog message
        .a(Uri.parse(r.getString(R.string.email_feedback)))
        .a();

    rater.a();
    Log.d("RatingManager", "RatingManager() initialized. Remaining Count: " + rater.c());
  }


  public static void checkTrue(boolean value) {
    if (!value) {
      throw new IllegalArgumentException("Must be true");
    }
  }

  /**
   * Prompt the user to rate the app
   * @param context Android application context
   */
  public static void showRatingPrompt(Context context) {
    // The rater is built once and reused through the static field on later calls.
    if (rater == null) initRatingManager(context);
    rater.e();
  }

  public static String buildGamesPath(String state) {
    return "FL/" + state + "/Games";
  }

  public static boolean hasBitSet(d.b.f1.p.m.i_2 flags, int index) {
    // The shift uses only the low five bits of index. For example, index 3 tests mask 8, and index
    // 32 tests bit 0.
    return (flags.a & 1 << index) != 0;
  }

  public static TreeSet<Integer> collectTicketNumbers(ArrayList<LottoTicket> tickets) {
    // The set always holds 0, is sorted ascending and keeps one entry for each distinct price.
    TreeSet<Integer> ranges = new TreeSet<>();
    ranges.add(0);
    if (ViewUtils.isNotEmpty(tickets)) {
      for (LottoTicket prize : tickets) {
        int ticket_num = prize.price;
        ranges.add(ticket_num);
      }
    }
    return ranges;
  }

  /**
   * Iterate over this node and its descendants, filtering each node with the supplied evaluator.
   * Matching elements will be added to the supplied elements object.
   * @param eval Evaluator test for matching elements. The root element is automatically selected
   *             only if matches the eval.
   * @return matching elements, empty if no results
   */
  public static h.a.f.a_2 filterElements(h.a.f.b_2 eval, h.a.d.h_2 rootElem) {
    h.a.f.a_2 elements = new h.a.f.a_2();
    h.a.d.k root = rootElem;
    int depth = 0;

    while(root != null) { // Depth-First Traversal (Pre-order) to Collect Elements
      // Only accept elements (e.g. Skip Comments and DocType)
      if(root instanceof h.a.d.h_2) {
              h.a.d.h_2 el = (h.a.d.h_2) root;
              // rootElem itself is tested too, so it can appear first in the result.
              if(eval.a(rootElem, el))
                      elements.add(el);
      }

      // Search deeper...
      if(root.c() > 0) {
        root = (h.a.d.k) root.d().get(0);
        ++depth;
        continue;
      }

      // Reached Leaf Node. Escape up recursion until opportunity to dive back down.
      while (root.g() == null && depth > 0) { // Never exceed the initial depth...
        root = root.b; // Go Up-Level
        --depth; // Decrease depth
      }

      // Unassigned sibling root could be null OR the root itself (degenerate depth 0 case).
      // If this is the last traversable sibling and the depth is 0, we have reached the last
      // node so break the loop prematurely.
      if(root == rootElem)
              break;

      // Depth must not be greater than 0 at this point for leaf node; the loop above
      // terminates when the root has reached the initial depth or has found its next sibling node.
      root = root.g();
    }

    return elements;
  }

  public static String formatPercent(double value) {
    // Zero is shown as "0.0%"
    if (value == 0) {
      return "0.0%";
    }

    // Format double with ONLY the hundredths
    final DecimalFormat df = new DecimalFormat("#.00");
    return df.format(value) + "%";
  }

  public static void loadPlaceholderImage(Context context, int placeholderId, int radius,
      ImageView view) {
    int placeholder = placeholderId > 0 ? placeholderId : radius;
    if (view != null) {
      ((c.d.a.k) ((c.d.a.k) c.d.a.c_2.b(context).a(Integer.valueOf(placeholder)).a(radius)).b(radius))
          .a(view);
    }
  }

  @SuppressWarnings("unchecked")
  public static <T> T createProvider(Class<?> concrete, Class<T> baseClass) {
    try {
      return (T) concrete.asSubclass(baseClass).getConstructor().newInstance();
    } catch (Exception t) {
      throw new ServiceConfigurationError("Provider " + concrete.getName() + " could not be"
          + " instantiated.", t);
    }
  }

  public static void traverseNodes(h.a.f.c_2 visitor, h.a.d.k root) {
    h.a.d.k node = root;
    int depth = 0;

    while(node != null) {
      visitor.a(node, depth);

      if(node.c() > 0) {
        node = (h.a.d.k) node.d().get(0);
        ++depth;
        continue;
      }

      // Every node on the way up gets its tail callback before its parent does, so each node's
      // tail comes after its whole subtree.
      while (node.g() == null && depth > 0) {
        visitor.b(node, depth);
        node = node.b; // Go up the tree until we find a node that has a sibling.
        --depth;
      }

      // This also closes the root, so every head call has a matching tail call.
      visitor.b(node, depth);
      // Stop once the traversal is back at the root
      if(node == root)
        break;
      node = node.g();
    }
  }

  public static long copyStream(InputStream in, OutputStream out) throws IOException {
    if (in == null) throw new NullPointerException();

    if (out == null) throw new NullPointerException();

    byte buffer[] = new byte[16384];
    long count = 0;
    // Returns the total as a long, so copies past 2 GB still count. Neither stream is closed here.
    for (int n; (n = in.read(buffer)) != -1; ) {
      out.write(buffer, 0, n);
      count += n;
    }
    return count;
  }

  /**
   * Escape bytes into octal, handling chars outside of the printable ascii range,
   * as well as '\' and '"'.
   */
  public static String escapeBytes(c.f.g.h_2 input) {
    StringBuilder builder = new StringBuilder(input.size());

    for (int i = 0; i < input.size(); i++) {
      byte b = input.f(i);

      switch (b) {
        // Java does not recognize \a or \v, apparently.
        case 0x07:
          builder.append("\\a");
          break;
        case '\b':
          builder.append("\\b");
          break;
        case '\f':
          builder.append("\\f");
          break;
        case '\n':
          builder.append("\\n");
          break;
        case '\r':
          builder.append("\\r");
          break;
        case '\t':
          builder.append("\\t");
          break;
        case 0x0b:
          builder.append("\\v");
          break;
        case '\\':
          builder.append("\\\\");
          break;
        case '\'':
          builder.append("\\\'");
          break;
        case '"':
          builder.append("\\\"");
          break;
        default:
          // Bytes from 0x20 to 0x7E are copied as they are. This is the same 32 to 126 range that
          // isPrintableAscii accepts.
          if (b >= 0x20 && b <= 0x7E) {
            builder.append((char) b);
          } else {
            builder.append('\\');
            // Bytes are signed, so the unsigned shift and masks take the top two bits, then the
            // middle three, then the low three as octal digits. For example 0xFF (-1) gives
            // "\377", 0x80 gives "\200" and 0x01 gives "\001".
            builder.append((char) ('0' + ((b >>> 6) & 3)));
            builder.append((char) ('0' + ((b >>> 3) & 7)));
            builder.append((char) ('0' + (b & 7)));
          }
          break;
      }
    }
    return builder.toString();
  }

  public static void checkFalse(boolean value) {
    if (value) {
      throw new IllegalArgumentException("Must be false");
    }
  }

  public static void sendFeedbackEmail(Context context, String subject, String body) {
    Resources resources = context.getResources();
    String emailTo = resources.getString(R.string.mnm_email);
    String chooserTitle = resources.getString(R.string.problem_intent_title);

    String tempBody = "===========================\nPlease don't delete the information below. It "
        + "helps us diagnose and fix your problem.\n\n[Android SDK] Release: " + Build.VERSION.RELEASE
        + "\n"
        + "[Android SDK] SDK: " + Build.VERSION.SDK_INT + "\n";
    String appVersion;

    PackageInfo pInfo = null;
    try {
      pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
      appVersion = pInfo.versionName;
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
      // A missing package entry gives "N/A" and does not abort the email.
      appVersion = "N/A";
    }

    tempBody += "[App Version] Version Name: " + appVersion + "\n";

    tempBody += "[Device] Device: " + Build.DEVICE + "\n" + "Model: " + Build.MODEL + "\n" +
        "Product: "
        + Build.PRODUCT + "\n";

    tempBody += "[Network Status]: N/A\n";

    // Blank lines keep the user's text apart from the diagnostics below it.
    String bodyToEmail = body + "\n\n\n\n\n\n" + tempBody;
    // ACTION_SENDTO with a mailto Uri limits the chooser to apps that handle mail.
    Intent i = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", emailTo, null));
    i.putExtra(Intent.EXTRA_SUBJECT, subject);
    i.putExtra(Intent.EXTRA_TEXT, bodyToEmail);
    context.startActivity(Intent.createChooser(i, chooserTitle));
  }

  public static String buildUrlString(HttpUrl url) {
    String path = url.c();
    String query = url.e();
    // The '?' is added only when a query exists.
    return query != null ? (path + '?' + query) : path;
  }

  public static void loadImageWithTransform(Context context, String imageKey, int placeholder,
      ImageView holder) {
    // The placeholder is shown first. The request below then loads into the same view.
    if (ViewUtils.isNotBlank(imageKey)) {
      ViewUtils.loadPlaceholderImage(context, placeholder, placeholder, holder);
    }
    if (holder != null) {
      c.d.a.k request = (c.d.a.k) ((c.d.a.k) c.d.a.c_2.b(context).a(imageKey).a(placeholder))
          .b(placeholder);
      final int dp = 50;
      // Converts 50dp to pixels with rounding. For example, density 2.0 gives 100 and density 1.5
      // gives 75 (75.5 truncated).
      final int widthPx = (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
      final int heightPx = (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
      e.a.a.a.b_2 topTransformation = new e.a.a.a.b_2(widthPx, heightPx,
          e.a.a.a.b_2.a_2.TOP);
      ((c.d.a.k) request.a_6((c.d.a.t.f_2) new c.d.a.t.f_2().a(topTransformation))
          .a(c.d.a.p.n.k.c_4))
          .a(holder);
    }
  }

  // Appends field representations recursively.
  // Generic field that can handle singular or repeated elements.
  public static final void appendField(StringBuilder buffer, int indent, String name,
      Object field) {
    if (field instanceof List) {
      List list = (List) field;
      for (Object object : list) {
        // Each element is printed under the same name and indent. Nested lists are flattened.
        appendField(buffer, indent, name, object);
      }
    } else {
      buffer.append('\n');
      for (int i = 0; i < indent; i++) {
        buffer.append(' ');
      }
      buffer.append(name);

      if (field instanceof String) {
        buffer.append(": \"");
        buffer.append(escapeBytes(c.f.g.h_2.a((String) field)));
        buffer.append('"');
      } else if (field instanceof c.f.g.h_2) {
        buffer.append(": \"");
        buffer.append(escapeBytes((c.f.g.h_2) field));
        buffer.append('"');
      } else if (field instanceof c.f.g.n) {
        buffer.append(" {");
        // Nested fields are indented two more spaces than the braces around them.
        appendMessageFields((c.f.g.n) field, buffer, indent + 2);
        buffer.append("\n");
        for (int i = 0; i < indent; i++) {
          buffer.append(' ');
        }
        buffer.append("}");
      } else {
        buffer.append(": ");
        // A null field is not a List or any of the types above, so it throws NullPointerException
        // here.
        buffer.append(field.toString());
      }
    }
  }

  public static void appendMessageFields(c.f.g.y message,
      StringBuilder buffer, int indent) {
    Map<String, Method> isPrefixHasMethod = new HashMap<String, Method>();
    Map<String, Method> isPrefixGetMethod = new HashMap<String, Method>();
    // A TreeSet visits getter names in alphabetical order, so fields are printed in that order and
    // not in declaration order.
    Set<String> hasSingleStringSetter = new TreeSet<String>();

    // First, collect all declared methods; the no-argument ones are candidate getters.
    for (Method method : message.getClass().getDeclaredMethods()) {
      // Every declared method is stored here, whatever its arity, so the "set" lookup below can
      // match setters that take arguments. A later overload with the same name replaces an earlier
      // one.
      isPrefixGetMethod.put(method.getName(), method);
      if (method.getParameterTypes().length != 0) {
        continue;
      }
      String name = method.getName();
      // Only no-argument methods are stored here, so getters and has-methods are looked up among
      // these alone.
      isPrefixHasMethod.put(name, method);
      if(name.startsWith("get")) hasSingleStringSetter.add(name);
    }

    for (String name : hasSingleStringSetter) {
      String suffix = name.replaceFirst("get", "");
      // Accessors ending in "OrBuilderList" are never treated as list fields. They fall through to
      // the setter lookup below.
      if(suffix.endsWith("List") && !suffix.endsWith("OrBuilderList")) {
        // Strips "get" and a trailing "List" and lower-cases the first letter. For example,
        // "getFooBarList" gives "fooBar", which is printed as "foo_bar".
        String fieldName = suffix.substring(0, 1).toLowerCase() +
            suffix.substring(1, suffix.length() - "List".length());
        Method listMethod = isPrefixHasMethod.get("get" + suffix);
        if (listMethod != null) {
          Object value = c.f.g.n.a(listMethod, message);
          appendField(buffer, indent, camelToSnakeCase(fieldName), value);
          continue;
        }
      }

      // A non-list field is printed only when the class declares a matching set method.
      Method setter = isPrefixGetMethod.get("set" + suffix);
      if(setter == null)
        continue;

      // Skip the Bytes variant when a getter for the plain field exists
      if(suffix.endsWith("Bytes") && isPrefixHasMethod.containsKey("get"
          + suffix.substring(0, suffix.length() - "Bytes".length())))
        continue;

      String fieldName = suffix.substring(0,1).toLowerCase() + suffix.substring(1);

      // Non-repeated types.
      Method getter = isPrefixHasMethod.get("get" + suffix);
      Method has = isPrefixHasMethod.get("has" + suffix);
      Object value = null;
      boolean set = false;

      if (getter != null) {
        value = c.f.g.n.a(getter, message);

        if(has == null) {
          // No has-method: a value counts as set when it differs from its default
          if(value instanceof Boolean) {
            // Boolean false counts as unset, so a false field is never printed unless a has-method
            // exists.
            set = Boolean.valueOf((Boolean) value).booleanValue();
          } else if(value instanceof Integer) {
            set = (Integer) value != 0;
          } else if(value instanceof Float) {
            set = ((Float) value).floatValue() != 0f;
          } else if(value instanceof Double) {
            set = ((Double) value).doubleValue() != 0d;
          } else if(value instanceof String) {
            set = !value.equals("");
          } else if(value instanceof c.f.g.h_2) {
            set = !value.equals(c.f.g.h_2.c_4);
          } else if(value instanceof c.f.g.y) {
            // A message counts as set when it is not the same object that its a() returns.
            set = value != ((c.f.g.y) value).a();
          } else if(value instanceof Enum) {
            // An enum at ordinal 0 counts as unset.
            set = !(((Enum) value).ordinal() == 0); //default value
          } else {
            set = true;
          }
        } else {
          // The has-method reports whether the field is present
          set = (Boolean) c.f.g.n.a(has, message);
        }
      }

      if(set) {
        appendField(buffer, indent, camelToSnakeCase(fieldName), value);
      }
    }

    if (message instanceof c.f.g.n.e_2) {
      c.f.g.m extensionWriter = ((c.f.g.n.e_2) message).e;
      Iterator iterator;

      if(extensionWriter.c_4) {
        iterator = new c.f.g.t.c_2<>(extensionWriter.a.entrySet().iterator());
      } else {
        iterator = extensionWriter.a.entrySet().iterator();
      }
      while(iterator.hasNext()) {
        Map.Entry x = (Map.Entry) iterator.next();
        appendField(buffer, indent, "[" + ((c.f.g.n.g_2) x.getKey()).b + "]", x.getValue());
      }
    }

    c.f.g.g0 unknownFields = ((c.f.g.n) message).c_4;
    if (unknownFields != null) {
      for(int x=0; x < unknownFields.a; ++x) {
        // Unknown fields are printed by field number
        appendField(buffer, indent, String.valueOf(unknownFields.b[x]>>>3), unknownFields.c[x]);
      }
    }
  }

  // Converts a camelCase name to snake_case.
  public static final String camelToSnakeCase(String camelCase) {
    final StringBuilder result = new StringBuilder();
    for (int i = 0; i < camelCase.length(); i++) {
      final char c = camelCase.charAt(i);
      // Each upper-case letter gets an underscore before it. For example, "fooBarBaz" gives
      // "foo_bar_baz", and "Foo" gives "_foo".
      if(Character.isUpperCase(c)) {
        result.append("_");
      }
      result.append(Character.toLowerCase(c));
    }
    return result.toString();
  }

  public static void requestLocationPermission(Activity activity, DialogInterface dialog, int which) {
    // Positive button pressed
    if (which == DialogInterface.BUTTON_POSITIVE) {
      // Ask for permission
      String[] permissions = new String[]{"android.permission.ACCESS_COARSE_LOCATION"};
      // Permission results come back with request code 255.
      int requestCode = 0xFF; // Custom Request Code
      b.i.d.a_2.a(activity, permissions, requestCode);

      // Only truncated location is shared with MoPub
      MoPub.setLocationAwareness(MoPub.LocationAwareness.TRUNCATED);
      MoPub.setLocationPrecision(4);
    }
  }

  public static final void installShutdownHook(final String appId, final ExecutorService service) {
    Runtime.getRuntime()
        .addShutdownHook(
            new Thread(new d.a.a.a.p.b.p(appId, service, 2L, TimeUnit.SECONDS),
                "Crashlytics Shutdown Hook for " + appId));
  }

  public static float getElevationCompat(View view){
    float elevation = 0;
    // Below API 21 this always returns 0. getZ is elevation plus translationZ.
    if (Build.VERSION.SDK_INT >= 21) {
      elevation = view.getZ();
    }
    return elevation;
  }

  public static void checkNotNullWithMessage(Object reference, String message) {
    if (reference == null) {
      throw new IllegalArgumentException(message);
    }
  }

  public static void checkMaxLength(String string, int maxLength, String message) {
    // Length is counted in UTF-16 chars. A null string throws NullPointerException.
    if (string.length() > maxLength) {
      throw new IllegalArgumentException(message);
    }
  }

  public static void logOmidError(String message, Exception exception) {
    // && binds tighter than ||, so a non-null exception is always logged whatever the flag holds.
    // A message alone is logged only when the flag is set.
    if (c.g.a.a.a.c_2.a && !TextUtils.isEmpty(message) || exception != null) {
      Log.e("OMIDLIB", message, exception);
    }
  }

  public static void checkNotEmptyWithMessage(String string, String message) {
    if (TextUtils.isEmpty(string)) {
      throw new IllegalArgumentException(message);
    }
  }

  public static boolean isAndroidApplicationAvailable(final ClassLoader loader) {
    try {
      // Passing false loads the class without running its static initialisers.
      Class.forName("android.app.Application", false, loader);
      return true;
    } catch (final Exception e) {
      return false;
    }
  }

  public static <T> List<T> loadProviders(final Class<T> iface, final Iterable<Class<?>> rawProviders, final ClassLoader loader, final d.b.x0<T> priority) {
    Iterable<T> providers;
    // On Android, the given classes are instantiated directly. Any failure, even one that is not
    // an Exception, becomes a ServiceConfigurationError.
    if (isAndroidApplicationAvailable(loader)) {
      List<T> instances = new ArrayList<T>();
      for (final Class<?> rawProvider : rawProviders) {
        T provider;
        try {
          provider = rawProvider.asSubclass(iface).getConstructor().newInstance();
        } catch (final Throwable t) {
          throw new ServiceConfigurationError(
              String.format("Provider %s could not be instantiated %s", rawProvider.getName(), t), t);
        }
        instances.add(provider);
      }
      providers = instances;
    } else {
      providers = ServiceLoader.load(iface, loader);

      // Only load other classloaders if we can't find any providers
      if (!providers.iterator().hasNext()) {
        providers = ServiceLoader.load(iface);
      }
    }
    final List<T> filtered = new ArrayList<T>();
    for (final T provider : providers) {
      if (priority.a(provider)) {
        filtered.add(provider);
      }
    }
    // The order is reversed, so the provider that ranks highest under priority comes first.
    // Providers rejected by priority.a are left out.
    Collections.sort(filtered, Collections.reverseOrder(new d.b.w0(priority)));
    // Callers get a read-only list.
    return Collections.unmodifiableList(filtered);
  }

  public static MoPubErrorCode toMoPubErrorCode(UnityAds.UnityAdsError error) {
    // The mapping depends on constant order: reordering UnityAdsError changes which error maps to
    // which code.
    switch (error.ordinal()) {
      case 2:
        return MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR;
      case 3:
        return MoPubErrorCode.VIDEO_PLAYBACK_ERROR;
      case 9:
        return MoPubErrorCode.NETWORK_INVALID_STATE;
      default:
        return MoPubErrorCode.UNSPECIFIED;
    }
  }

  public static int classifyHttpStatus(int code) {
    // 2xx and 4xx give 0. 3xx and everything else, including 1xx, 5xx and negative codes, give 1.
    if (code >= 200 && code <= 299) {
      return 0;
    } else if (code >= 300 && code <= 399) {
      // redirection
      return 1;
    } else if (code >= 400 && code <= 499) {
      // client errors
      return 0;
    } else {
      // unknown response code
      return 1;
    }
  }

  public static String getViewHiddenReason(View view) {
    // Detachment is checked first, then visibility, then alpha. Null means none of these hide the
    // view itself.
    if (Build.VERSION.SDK_INT >= 19 && !view.isAttachedToWindow()) {
      return "notAttached";
    }
    int visibility = view.getVisibility();
    if (visibility != View.VISIBLE) {
      if (visibility != View.INVISIBLE) {
        if (visibility != View.GONE) {
          return "viewNotVisible";
        }
        return "viewGone";
      }
      return "viewInvisible";
    }
    if (view.getAlpha() == 0.0F) {
      return "viewAlphaZero";
    }
    return null;
  }

  public static g1 createDefaultFactory() {
    if (d2.e == null) {
      return new d2();
    } else {
      return new d.b.e1.h_2();
    }
  }

  public static void initAds(MoPubView moPubView, String moPubInterstitialId,
      Activity activity) {
    Log.d("AdsManager", "MoPub SDK initialized.");

    PersonalInfoManager gdprManager = MoPub.getPersonalInformationManager();
    boolean shouldShowConsentDialog = gdprManager != null && gdprManager
        .shouldShowConsentDialog();
    // The consent dialog is loaded only when a manager exists and it asks for one.
    if (shouldShowConsentDialog) {
      MoPubConsentListener mConsentListener = new MoPubConsentListener(gdprManager);
      gdprManager.loadConsentDialog(mConsentListener);
    }

    moPubView.setKeywords("lottery, lotto, scratch-off, scratch off, lotteries, lottos, "
        + "jackpots");
    moPubView.setUserDataKeywords("m_age:40");

    moPubView.setAutorefreshEnabled(true);
    // The ad unit is set before loadAd so that the request uses it.
    moPubView.setAdUnitId(moPubInterstitialId);
    moPubView.loadAd();

    // Report app open to MoPub
    MoPubConversionTracker conversionTracker = new MoPubConversionTracker(activity);
    conversionTracker.reportAppOpen();
  }

  public static int readIntAt(d.b.f1.p.m.i_2 flags, int index) {
    return flags.d[index];
  }

  public static d.b.y0 toStatus(d.b.r context) {
    c.f.b.b.d.o.e_2.a(context, "context must not be null");

    // A context that is not cancelled yields null and not a status.
    if (!context.r()) {
      return null;
    }

    Throwable cause = context.c();
    if (cause == null) {
      return d.b.y0.f.b("io.grpc.Context was cancelled without error");
    } else if (cause instanceof TimeoutException) {
      return d.b.y0.h
          .b(cause.getMessage()).a(cause);
    } else {
      d.b.y0 status = d.b.y0.b(cause);
      // When the cause carries no status of its own, it is reported with a fixed "Context
      // cancelled" description, and the cause is kept.
      if (d.b.y0.b_2.UNKNOWN.equals(status.a) && status
          .c_4 == cause) {
        // Try to use some sane status in the event it doesn't have one.
        return d.b.y0.f.b("Context cancelled").a(cause);
      }
      return status.a(cause);
    }
  }
}
