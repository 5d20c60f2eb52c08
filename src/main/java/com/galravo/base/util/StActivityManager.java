/*
 * Keeps process-wide bookkeeping of activities: the running ones, the ones whose state was saved,
 * the current top activity, and a count of started activities. The count drives
 * foreground/background notifications, which listeners receive as true on the first start and
 * false when the count drops back to zero. Lookups by class search running activities first and
 * then saved ones, and finishing removes an activity from both lists. The state reflects only what
 * callers report through add, remove, saveInstance, setTopActivity, onStarted and onStopped.
 */
package com.galravo.base.util;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.core.util.Consumer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class StActivityManager {
  //创建一个list对activity进行管理
  private final List<Activity> activityList = new ArrayList<Activity>();
  //保存了实例状态的Activity
  private final List<Activity> saveInstance = new ArrayList<Activity>();
  private Activity topActivity = null;
  /**
   * Count of activities between onStarted and onStopped; isTop() returns true while it is 1 or
   * more.
   */
  private int appCount = 0;

  private boolean routerOpening = true;

  private final List<Consumer<Boolean>> lifecycleListeners = new ArrayList<>();

  private static class Inner {
    private static final StActivityManager instance = new StActivityManager();
  }

  private StActivityManager() {
  }

  public boolean isTop() {
    return appCount >= 1;
  }

  @Nullable
  private Activity find(Class<? extends Activity> clazz) {
    if (activityList.size() > 0) {
      for (Activity activity : activityList) {
        // Matches the exact runtime class, so subclasses of clazz are not found.
        if (activity.getClass() == clazz) {
          return activity;
        }
      }
    }
    if (saveInstance.size() > 0) {
      for (Activity activity : saveInstance) {
        if (activity.getClass() == clazz) {
          return activity;
        }
      }
    }

    return null;
  }

  private void innerFinish(@Nullable Activity activity) {
    if (activity == null) {
      return;
    }
    activity.finish();
    activityList.remove(activity);
    saveInstance.remove(activity);
  }

  private void sendLifecycleChange() {
    for (Consumer<Boolean> listener : lifecycleListeners) {
      if (listener != null) {
        listener.accept(isTop());
      }
    }
  }

  public void addLifecycleListener(Consumer<Boolean> listener) {
    if (listener != null && !lifecycleListeners.contains(listener)) {
      lifecycleListeners.add(listener);
    }
  }

  //退出应用时，清除之前的栈中所有Activity实例
  public void exit() {
    finishAllActivity();
    System.exit(0);
  }

  public void finishActivity(Class<? extends Activity> clazz) {
    Activity activity = find(clazz);
    if (activity != null) {
      innerFinish(activity);
    }
  }

  //销毁所有Activity
  public void finishAllActivity() {
    topActivity = null;
    // Copying both lists into a set first avoids changing them while iterating, since innerFinish
    // removes from them. The set also makes sure an activity listed in both is finished only once.
    Set<Activity> set = new HashSet<>(activityList);
    set.addAll(saveInstance);
    for (Activity activity : set) {
      innerFinish(activity);
    }
    activityList.clear();
    saveInstance.clear();
  }

  public Activity getActivity(@Nullable Class<?> clazz) {
    if (clazz == null) {
      return null;
    }
    // Unlike find and requireActivity, this searches only running activities.
    for (Activity activity : activityList) {
      if (activity.getClass().equals(clazz)) {
        return activity;
      }
    }
    return null;
  }

  public boolean isTop(Activity activity) {
    return activity != null && activity == getTopActivity();
  }

  public void onStarted() {
    appCount++;
    // Listeners fire only on the 0 to 1 and 1 to 0 transitions. For example, starting a second
    // activity while one is already started raises the count to 2 with no notification.
    if (appCount == 1) {
      sendLifecycleChange();
    }
  }

  public void onStopped() {
    appCount--;
    if (appCount == 0) {
      sendLifecycleChange();
    }
  }

  public void reCreateAll() {
    if (activityList.isEmpty()) {
      return;
    }
    for (Activity activity : activityList) {
      activity.recreate();
    }
  }

  /**
   * 在运行中和保存了实例的Activity中查找指定类的Activity
   */
  @Nullable
  public Activity requireActivity(@Nullable Class<?> clazz) {
    Activity activity = null;
    if (clazz != null) {
      if (activityList.size() > 0) {
        for (Activity activityRun : activityList) {
          if (activityRun.getClass() == clazz) {
            activity = activityRun;
            break;
          }
        }
      }
      if (activity == null && saveInstance.size() > 0) {
        for (Activity activitySave : saveInstance) {
          if (activitySave.getClass() == clazz) {
            activity = activitySave;
            break;
          }
        }
      }
    }
    return activity;
  }

  //设置当前处于栈顶的Activity
  public void setTopActivity(Activity activity) {
    setTopActivity(activity, false);
  }

  public void finishActivity(Class<?>... clazz) {
    if (clazz == null || clazz.length <= 0) {
      return;
    }
    for (Class item : clazz) {
      if (item != null) {
        Activity activity = find(item);
        if (activity != null) {
          innerFinish(activity);
        }
      }
    }
  }

  public static StActivityManager getInstance() {
    return Inner.instance;
  }

  public static boolean routerIsOpening() {
    return getInstance().routerOpening;
  }

  public static void routerOpening(boolean opening) {
    getInstance().routerOpening = opening;
  }

  public void add(Activity activity) {
    if (activity != null) {
      activityList.add(activity);
    }
  }

  public void clearSaveInstance() {
    saveInstance.clear();
  }

  public Activity getTopActivity() {
    return topActivity;
  }

  public void remove(Activity activity) {
    if (activity != null) {
      activityList.remove(activity);
    }
  }

  public void removeLifecycleListener(Consumer<Boolean> listener) {
    if (listener != null) {
      lifecycleListeners.remove(listener);
    }
  }

  public void saveInstance(Activity activity, Bundle outState) {
    if (activity != null) {
      saveInstance.add(activity);
    }
  }

  public void setTopActivity(Activity topActivity, boolean clearSaveInstance) {
    this.topActivity = topActivity;
    // An activity that becomes top is no longer treated as saved. With clearSaveInstance true, all
    // saved entries are dropped as well.
    saveInstance.remove(topActivity);
    if (clearSaveInstance) {
      clearSaveInstance();
    }
  }
}
