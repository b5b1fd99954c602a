/*
 * Sends feature usage events, built as XML by FeatureEventXml, to analytics consumers. init loads
 * the named AnalyticsConfig and turns analytics on only when system property "bluray.profile.2" is
 * "YES" and the config does not disable it; the constructor keeps the runner only in that case.
 * The track methods pick the event kind and go through submit, which hands a new AnalyticsTask to
 * each consumer that is not null.
 */
package unnamed;

public class AnalyticsController
{
  private BackgroundWorker manager;
  private boolean enabled;
  private Refreshable listener;

  private String appId;
  private AnalyticsConfig settings;
  private MenuMessageQueue applicationRunner;

  public AnalyticsController(String analyticsAppId, String configName, MenuMessageQueue runner)
  {
    init(analyticsAppId, configName);
    if(this.enabled)
      this.applicationRunner = runner;
  }

  public void init(String analyticsAppId, String configName)
  {
    // The settings must exist before isEnabled runs, because it reads them.
    this.settings = new AnalyticsConfig(configName);
    this.enabled = isEnabled();
    this.appId = analyticsAppId;
    if(this.enabled)
      this.listener = new AnalyticsTimeoutListener(this);
  }

  public void stop() {
    System.out.println("Stopping analytics controller");
    if(this.manager != null)
      this.manager.stop();
  }

  public void trackAction(String featureId, String category, String name, int eventCode)
  {
    // A null feature id drops the event. The id also serves as the action name, which submit uses
    // only in its log lines.
    if((this.enabled) && (featureId != null))
      submit("Feature", featureId, FeatureEventXml.buildStartedEvent(featureId, category, name, eventCode));
  }

  public void trackEvent(String featureId, String category, String name, int eventCode)
  {
    if((this.enabled) && (featureId != null))
      submit("Feature", featureId, FeatureEventXml.buildExecutedEvent(featureId, category, name, eventCode));
  }

  public void trackState(String featureId, String category, String name, int eventCode)
  {
    if((this.enabled) && (featureId != null))
      submit("Feature", featureId, FeatureEventXml.buildStoppedEvent(featureId, category, name, eventCode));
  }

  public void submit(String eventName, String actionName, String xml)
  {
    if(this.enabled) {
      if(this.manager != null) {
        System.out.println("Adding analytics to taskManager:" + actionName);
        // Each consumer gets its own task and request object rather than sharing one.
        this.manager.addListener(new AnalyticsTask(new AnalyticsRequest(this.appId, this.listener), eventName, xml));
      }

      if(this.applicationRunner != null) {
        System.out.println("Adding analytics to applicationRunner:" + actionName);
        this.applicationRunner.handleEvent(new AnalyticsTask(new AnalyticsRequest(this.appId, this.listener), eventName, xml));
      }
    }
  }

  private boolean isBluRayProfile()
  {
    return "YES".equals(System.getProperty("bluray.profile.2"));
  }

  private boolean isEnabled()
  {
    return (isBluRayProfile()) && (!this.settings.isAnalyticsDisabled());
  }

  /**
   * Overrides the flag that init computed and returns the value given. Turning it on later does
   * not create the listener or keep the runner, both of which are skipped while disabled.
   */
  static boolean setEnabled(AnalyticsController controller, boolean enabled)
  {
    controller.enabled = enabled;
    return enabled;
  }
}
