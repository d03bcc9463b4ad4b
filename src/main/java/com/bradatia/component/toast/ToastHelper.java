/*
 * Shows toasts from any thread through a lazily created singleton that holds the app context and a
 * Handler on the main looper. The static shortcuts s, l and x send resource ids through
 * showResToast and strings through showTextToast. showTextToast posts to the main thread and
 * either gives the one cached Toast a freshly inflated view_toast layout or builds that Toast on
 * first use, so a new message replaces the one on screen. c cancels that cached toast. show
 * instead makes a plain system toast, using the MainActivity that AppManager tracks as its context
 * when one exists.
 */
package com.bradatia.component.toast;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bradatia.R;
import com.bradatia.component.activity.MainActivity;
import com.bradatia.framework.AppManager;
import com.bradatia.framework.activity.BaseActivity;
import com.bradatia.utils.ScreenUtil;
import com.bradatia.utils.StringUtil;

public class ToastHelper {
  protected final String tag = this.getClass().getSimpleName();
  private Context context;
  private LayoutInflater inflater;
  private Toast toast;
  private static ToastHelper instance;
  /**
   * Toast calls are posted to this main-looper handler, so callers on any thread end up showing
   * toasts on the UI thread.
   */
  private static Handler handler = new Handler(Looper.getMainLooper());

  private ToastHelper() {
    // The context is read only once, so AppManager must already hold it when getInstance is first
    // called.
    context = AppManager.getInstance().getContext();
    inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  }

  public static ToastHelper getInstance() {
    // Double-checked creation: the lock is taken only while no instance exists yet.
    if(instance == null) {
      synchronized(ToastHelper.class) {
        if(instance == null) {
          instance = new ToastHelper();
        }
      }
    }
    return instance;
  }

  private void showToast(String text, int duration, int gravity, int offsetX, int offsetY) {
    // Text that StringUtil.isNull treats as empty shows nothing.
    if(StringUtil.isNull(text.toString())) {
      return;
    }
    handler.post (new Runnable() {
      @Override
      public void run() {
        synchronized (this) {
          // After the first call, the cached Toast gets the new text and duration instead of a new
          // Toast being made.
          if(toast != null) {
            toast.setText(text);
            toast.setDuration(duration);
          } else {
            toast = Toast.makeText(context.getApplicationContext(), text.toString().trim(), duration);
          }
          toast.show();
        }
      }
    });
  }
  private void showResToast(int resId, int duration, int gravity, int offsetX, int offsetY) {
    // A resource id is never 0, so 0 is dropped before any lookup.
    if(resId == 0) {
      return;
    }
    String text = null;
    try {
      text = context.getResources().getString(resId);
    } catch (Resources.NotFoundException e) {
      e.printStackTrace();
    }
    // A missing resource prints its stack trace and shows no toast.
    if(text == null) {
      return;
    }
    // The resolved string takes the same path as plain text, with the same duration, gravity and
    // offsets.
    showTextToast(text, duration, gravity, offsetX, offsetY);
  }
  private void showTextToast(String text, int duration, int gravity, int offsetX, int offsetY) {
    if(text == null || StringUtil.isNull(text.toString())) {
      return;
    }
    handler.post (new Runnable() {
      @Override
      public void run() {
        synchronized (this) {
          // An existing toast gets a newly inflated view and new settings; only the first message
          // creates the Toast, through getToast.
          if(toast != null) {
            setView(toast, text, duration, gravity, offsetX, offsetY);
          } else {
            toast = getToast(text, duration, gravity, offsetX, offsetY);
          }
          toast.show();
        }
      }
    });
  }
  public void _c() {
    if(toast != null) {
      toast.cancel();
    }
  }
  private Toast getToast(String text, int duration, int gravity, int offsetX, int offsetY) {
    Toast toast = new Toast(context);
    setView(toast, text, duration, gravity, offsetX, offsetY);
    return toast;
  }
  private void setView(Toast toast, String text, int duration, int gravity, int offsetX, int offsetY) {
    try {
      // A new layout is inflated for each message. If any step throws, the stack trace is printed
      // and the settings applied before the failure stay on the toast.
      View view = inflater.inflate(R.layout.view_toast, null);
      TextView toastContent = (TextView) view.findViewById(R.id.toast_content);
      toastContent.setText(text);
      toast.setGravity(gravity, offsetX, offsetY);
      toast.setDuration(duration);
      toast.setView(view);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public static void s(int resId) {
    // The offset of 80 dp, converted to pixels by ScreenUtil.dp2px, lifts the short toast above
    // the bottom edge.
    getInstance().showResToast(resId, Toast.LENGTH_SHORT, Gravity.BOTTOM, 0, ScreenUtil.dp2px(80.0F));
  }

  public static void s(String text) {
    getInstance().showTextToast(text, Toast.LENGTH_SHORT, Gravity.BOTTOM, 0, ScreenUtil.dp2px(80.0F));
  }

  /**
   * Same as s(String): a short toast at the bottom.
   */
  public static void showShortText(String text) {
    s(text);
  }

  public static void l(int resId) {
    // Same placement as s(int), but shown for Toast.LENGTH_LONG.
    getInstance().showResToast(resId, Toast.LENGTH_LONG, Gravity.BOTTOM, 0, ScreenUtil.dp2px(80.0F));
  }

  public static void l(String text) {
    getInstance().showTextToast(text, Toast.LENGTH_LONG, Gravity.BOTTOM, 0, ScreenUtil.dp2px(80.0F));
  }

  /**
   * Lets the caller choose duration, gravity and pixel offsets instead of the bottom default.
   */
  public static void x(String text, int duration, int gravity, int offsetX, int offsetY) {
    getInstance().showTextToast(text, duration, gravity, offsetX, offsetY);
  }

  public static void x(int resId, int duration, int gravity, int offsetX, int offsetY) {
    getInstance().showResToast(resId, duration, gravity, offsetX, offsetY);
  }

  /**
   * Cancels only the cached toast; toasts made by show are not affected.
   */
  public static void c() {
    getInstance()._c();
  }

  public static final void show(CharSequence text) {
    // Unlike the other helpers, this does not post to the handler, so it runs on the caller's
    // thread.
    BaseActivity activity = AppManager.getInstance().getActivity(MainActivity.class);
    Toast toast;
    if (activity != null) {
      toast = Toast.makeText(activity, text, Toast.LENGTH_SHORT);
    } else {
      toast =  Toast.makeText(AppManager.getInstance().getContext(), text, Toast.LENGTH_SHORT);
    }
    toast.show();
  }

  public static final void show(int id) {
    // The id is resolved with the singleton's application context before being shown.
    show(getInstance().context.getString(id));
  }

}
