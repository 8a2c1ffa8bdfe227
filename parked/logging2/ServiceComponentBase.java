/*
 * Abstract base that ties the messaging service injector to one library interface.
 */
package logging2;

public abstract class ServiceComponentBase implements notification.QandaFirebaseMessagingServiceInjector, eo.a_2 {}
