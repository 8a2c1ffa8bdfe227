package id;

import appstate.AppStateObserver;

import core.AppInstance;

import logging.PerfLogger;

public final class ConfigInitializer implements AppStateObserver.Callback {
  @Override
  public final void initialize() {
    // Reading this static field initializes PerformanceMonitor before the instance lookup below.
    PerfLogger logger = PerformanceMonitor.logger;
    // Get the performance instance here so that its internal components get initialized.
    PerformanceMonitor perf = AppInstance.getInstance().get(PerformanceMonitor.class);
  }
}
