/*
 * A postable form of ActionRunnable: run builds a fresh one with the same target and kind and runs
 * it at once.
 */
package app.tasks;

import app.adoverlay.ActionRunnable;

/**
 * A step posted to run later, with the same kinds and targets as ActionRunnable.
 */
public final class TaskRunnable implements Runnable {

  public final Object target;
  public final int kind;

  public TaskRunnable(Object target, int kind) {
    this.target = target;
    this.kind = kind;
  }

  @Override
  public final void run() {
    new ActionRunnable(target, kind).run();
  }
}
