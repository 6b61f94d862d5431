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

import androidx.core.app.ActivityCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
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

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.ServiceConfigurationError;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;

import jp.wasabeef.glide.transformations.CropTransformation;

import okhttp3.HttpUrl;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.select.Elements;
import org.jsoup.select.Evaluator;
import org.jsoup.select.NodeVisitor;

public final class ViewUtils {
  public static Rate rater;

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

  public static Document parseHtml(String html) {
    return Jsoup.parse(html);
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

  public static String buildPrizeListPath(String documentId, String gameNumber) {
    return "FL/" + documentId + "/Games/" + gameNumber + "/prizeList";
  }

  public static boolean isNotEmpty(Collection collection) {
    return collection != null && collection.size() != 0;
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
    view.setTextColor(colorForPercent(value, r));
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
      return (value <= 33.0) ? res.getColor(R.color.remaining_low)
              :  (value <= 66.0) ? res.getColor(R.color.remaining_med)
              : res.getColor(R.color.remaining_high);
  }

  /**
   * Creates the Rate instance used for rating prompts
   * @param context Android application context
   */
  public static void initRatingManager(Context context) {
    Resources r = context.getResources();

    // This value is in milliseconds: 3 days is 259,200,000. The int cast below holds up to 24 days
    // (2,073,600,000); 25 days would overflow.
    long reminderMillis = TimeUnit.DAYS.toMillis(3L);

    rater = new Rate.Builder(context)
        .setTriggerCount(5)
        .setMinimumInstallTime((int) reminderMillis)
        .setMessage(r.getString(R.string.review_message)) // dialog message
        .setFeedbackAction(Uri.parse(r.getString(R.string.email_feedback)))
        .build();

    rater.count();
    Log.d("RatingManager", "RatingManager() initialized. Remaining Count: " + rater.getRemainingCount());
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
    rater.showRequest();
  }

  /**
   * Suspects data loss when no tickets came back, or when a ticket came back without prizes
   * (its prize query failed).
   */
  public static boolean checkTicketList(ArrayList<LottoTicket> tickets) {
    if (!isNotEmpty(tickets)) return true;
    for (LottoTicket ticket : tickets) {
      if (!isNotEmpty(ticket.prizes)) return true;
    }
    return false;
  }

  public static boolean isInvalidUrl(String url) {
    // Only http and https urls parse.
    return HttpUrl.parse(url) == null;
  }

  public static void refreshViews(View view) {
    view.invalidate();
  }

  public static String buildGamesPath(String documentId) {
    return "FL/" + documentId + "/Games";
  }

  public static TreeSet<Integer> collectTicketPrices(ArrayList<LottoTicket> tickets) {
    // The set always holds 0, is sorted ascending and keeps one entry for each distinct price.
    TreeSet<Integer> prices = new TreeSet<>();
    prices.add(0);
    if (ViewUtils.isNotEmpty(tickets)) {
      for (LottoTicket ticket : tickets) {
        prices.add(ticket.price);
      }
    }
    return prices;
  }

  /**
   * Iterate over this node and its descendants, filtering each node with the supplied evaluator.
   * Matching elements will be added to the supplied elements object.
   * @param eval Evaluator test for matching elements. The root element is automatically selected
   *             only if matches the eval.
   * @return matching elements, empty if no results
   */
  public static Elements filterElements(Evaluator eval, Element rootElem) {
    Elements elements = new Elements();
    Node root = rootElem;
    int depth = 0;

    while(root != null) { // Depth-First Traversal (Pre-order) to Collect Elements
      // Only accept elements (e.g. Skip Comments and DocType)
      if(root instanceof Element) {
              Element el = (Element) root;
              // rootElem itself is tested too, so it can appear first in the result.
              if(eval.matches(rootElem, el))
                      elements.add(el);
      }

      // Search deeper...
      if(root.childNodeSize() > 0) {
        root = root.childNodes().get(0);
        ++depth;
        continue;
      }

      // Reached Leaf Node. Escape up recursion until opportunity to dive back down.
      while (root.nextSibling() == null && depth > 0) { // Never exceed the initial depth...
        root = root.parentNode(); // Go Up-Level
        --depth; // Decrease depth
      }

      // Unassigned sibling root could be null OR the root itself (degenerate depth 0 case).
      // If this is the last traversable sibling and the depth is 0, we have reached the last
      // node so break the loop prematurely.
      if(root == rootElem)
              break;

      // Depth must not be greater than 0 at this point for leaf node; the loop above
      // terminates when the root has reached the initial depth or has found its next sibling node.
      root = root.nextSibling();
    }

    return elements;
  }

  public static String formatPercent(double value) {
    // Zero is shown as "0.0%"
    if (value == 0) {
      return "0.0%";
    }

    // Format double with ONLY the hundredths
    final DecimalFormat df = new DecimalFormat("0.00");
    return df.format(value) + "%";
  }

  public static void loadPlaceholderImage(Context context, int placeholderId, int fallbackId,
      ImageView view) {
    int placeholder = placeholderId > 0 ? placeholderId : fallbackId;
    if (view != null) {
      Glide.with(context).load(Integer.valueOf(placeholder)).placeholder(fallbackId).error(fallbackId)
          .into(view);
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

  public static void traverseNodes(NodeVisitor visitor, Node root) {
    Node node = root;
    int depth = 0;

    while(node != null) {
      visitor.head(node, depth);

      if(node.childNodeSize() > 0) {
        node = node.childNodes().get(0);
        ++depth;
        continue;
      }

      // Every node on the way up gets its tail callback before its parent does, so each node's
      // tail comes after its whole subtree.
      while (node.nextSibling() == null && depth > 0) {
        visitor.tail(node, depth);
        node = node.parentNode(); // Go up the tree until we find a node that has a sibling.
        --depth;
      }

      // This also closes the root, so every head call has a matching tail call.
      visitor.tail(node, depth);
      // Stop once the traversal is back at the root
      if(node == root)
        break;
      node = node.nextSibling();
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
    String path = url.encodedPath();
    String query = url.encodedQuery();
    // The '?' is added only when a query exists.
    return query != null ? (path + '?' + query) : path;
  }

  public static void loadImageWithTransform(Context context, String imageUrl, int placeholder,
      ImageView imageView) {
    // The placeholder is shown first. The request below then loads into the same view.
    if (ViewUtils.isNotBlank(imageUrl)) {
      ViewUtils.loadPlaceholderImage(context, placeholder, placeholder, imageView);
    }
    if (imageView != null) {
      RequestBuilder<?> request = Glide.with(context).load(imageUrl).placeholder(placeholder)
          .error(placeholder);
      final int dp = 50;
      // Converts 50dp to pixels with rounding. For example, density 2.0 gives 100 and density 1.5
      // gives 75 (75.5 truncated).
      final int widthPx = (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
      final int heightPx = (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
      CropTransformation topTransformation = new CropTransformation(widthPx, heightPx,
          CropTransformation.CropType.TOP);
      request.apply(new RequestOptions().transform(topTransformation))
          .diskCacheStrategy(DiskCacheStrategy.DATA)
          .into(imageView);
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
      ActivityCompat.requestPermissions(activity, permissions, requestCode);

      // Only truncated location is shared with MoPub
      MoPub.setLocationAwareness(MoPub.LocationAwareness.TRUNCATED);
      MoPub.setLocationPrecision(4);
    }
  }

  public static float getElevationCompat(View view){
    float elevation = 0;
    // Below Lollipop this always returns 0. getZ is elevation plus translationZ.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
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

  public static MoPubErrorCode toMoPubErrorCode(UnityAds.UnityAdsError error) {
    switch (error) {
      case INVALID_ARGUMENT:
        return MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR;
      case VIDEO_PLAYER_ERROR:
        return MoPubErrorCode.VIDEO_PLAYBACK_ERROR;
      case INTERNAL_ERROR:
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
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && !view.isAttachedToWindow()) {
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

  public static void initAds(MoPubView moPubView, String adUnitId,
      Activity activity) {
    Log.d("AdsManager", "MoPub SDK initialized.");

    PersonalInfoManager gdprManager = MoPub.getPersonalInformationManager();
    boolean shouldShowConsentDialog = gdprManager != null && gdprManager
        .shouldShowConsentDialog();
    // The consent dialog is loaded only when a manager exists and it asks for one.
    if (shouldShowConsentDialog) {
      MoPubConsentListener consentListener = new MoPubConsentListener(gdprManager);
      gdprManager.loadConsentDialog(consentListener);
    }

    moPubView.setKeywords("lottery, lotto, scratch-off, scratch off, lotteries, lottos, "
        + "jackpots");
    moPubView.setUserDataKeywords("m_age:40");

    moPubView.setAutorefreshEnabled(true);
    // The ad unit is set before loadAd so that the request uses it.
    moPubView.setAdUnitId(adUnitId);
    moPubView.loadAd();

    // Report app open to MoPub
    MoPubConversionTracker conversionTracker = new MoPubConversionTracker(activity);
    conversionTracker.reportAppOpen();
  }

}
