/*
 * Injects the messaging service: its account store and notification manager come from the app-wide
 * component's providers, which are read again on each injection.
 */
package logging2;

import com.tortario.qandateacher.notification.QandaFirebaseMessagingService;

public final class ServiceComponentImpl extends ServiceComponentBase {

  public final AppComponent singletonImpl;

  public ServiceComponentImpl(AppComponent singletonCImpl) {
    this.singletonImpl = singletonCImpl;
  }

  @Override
  public void injectQandaFirebaseMessagingService(QandaFirebaseMessagingService service) {
    service.meRepository = singletonImpl.accountStoreProvider.get();
    service.notificationManager = singletonImpl.notificationManagerProvider.get();
  }
}
