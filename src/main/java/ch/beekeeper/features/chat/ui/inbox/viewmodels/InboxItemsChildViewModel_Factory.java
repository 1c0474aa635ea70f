/*
 * Supplies inbox-list chat view models to Dagger, following the same flow as the archive factory
 * but with an InboxItemsCachePaginator in fifth position. Providers stored at construction or via
 * create stay untouched until get is called. Each get resolves all eleven providers once, left to
 * right, and passes the results through newInstance to the view model constructor, so every call
 * yields a fresh instance.
 */
package ch.beekeeper.features.chat.ui.inbox.viewmodels;

import android.app.Application;

import ch.beekeeper.features.chat.analytics.ChatAnalytics;
import ch.beekeeper.features.chat.ui.inbox.paginator.InboxItemsCachePaginator;
import ch.beekeeper.features.chat.ui.inbox.usecases.GetChatsWithFailedMessagesUseCase;
import ch.beekeeper.features.chat.ui.inbox.usecases.GroupChatLookupUseCase;
import ch.beekeeper.features.chat.ui.inbox.usecases.ObserveChatsConnectionBarUseCase;
import ch.beekeeper.features.chat.usecases.unreadmarker.ObserveUnreadMarkersUseCase;
import ch.beekeeper.sdk.core.preferences.UserPreferences;
import ch.beekeeper.sdk.core.utils.lifecycle.AppLifecycleObserver;
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider;
import ch.beekeeper.sdk.ui.domains.profiles.usecases.SimpleProfileLookupUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The eleven final provider fields are its only state. Reusing one factory for many get calls
 * therefore cannot leak a view model from one call into the next.
 */
public final class InboxItemsChildViewModel_Factory implements Factory<InboxItemsChildViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  /**
   * Resolves to a SimpleProfileLookupUseCase.Provider rather than a use case, so the view model
   * receives a provider object.
   */
  private final Provider<SimpleProfileLookupUseCase.Provider> simpleProfileLookupUseCaseProviderProvider;

  /**
   * Also two levels deep: the injected value is a GroupChatLookupUseCase.Provider.
   */
  private final Provider<GroupChatLookupUseCase.Provider> groupChatLookupUseCaseProviderProvider;

  /**
   * Inbox-specific paginator; the other ten dependency types match those of the archive factory.
   */
  private final Provider<InboxItemsCachePaginator> inboxItemsCachePaginatorProvider;

  private final Provider<GetChatsWithFailedMessagesUseCase> getChatsWithFailedMessagesUseCaseProvider;

  private final Provider<ObserveUnreadMarkersUseCase> observeUnreadMarkersUseCaseProvider;

  private final Provider<UserPreferences> preferencesProvider;

  private final Provider<ChatAnalytics> chatAnalyticsProvider;

  private final Provider<AppLifecycleObserver> appLifecycleObserverProvider;

  private final Provider<ObserveChatsConnectionBarUseCase> observeChatsConnectionBarUseCaseProvider;

  /**
   * Assignment order has no effect, because no provider is resolved until get.
   */
  public InboxItemsChildViewModel_Factory(Provider<Application> applicationProvider,
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<SimpleProfileLookupUseCase.Provider> simpleProfileLookupUseCaseProviderProvider,
      Provider<GroupChatLookupUseCase.Provider> groupChatLookupUseCaseProviderProvider,
      Provider<InboxItemsCachePaginator> inboxItemsCachePaginatorProvider,
      Provider<GetChatsWithFailedMessagesUseCase> getChatsWithFailedMessagesUseCaseProvider,
      Provider<ObserveUnreadMarkersUseCase> observeUnreadMarkersUseCaseProvider,
      Provider<UserPreferences> preferencesProvider, Provider<ChatAnalytics> chatAnalyticsProvider,
      Provider<AppLifecycleObserver> appLifecycleObserverProvider,
      Provider<ObserveChatsConnectionBarUseCase> observeChatsConnectionBarUseCaseProvider) {
    this.applicationProvider = applicationProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
    this.simpleProfileLookupUseCaseProviderProvider = simpleProfileLookupUseCaseProviderProvider;
    this.groupChatLookupUseCaseProviderProvider = groupChatLookupUseCaseProviderProvider;
    this.inboxItemsCachePaginatorProvider = inboxItemsCachePaginatorProvider;
    this.getChatsWithFailedMessagesUseCaseProvider = getChatsWithFailedMessagesUseCaseProvider;
    this.observeUnreadMarkersUseCaseProvider = observeUnreadMarkersUseCaseProvider;
    this.preferencesProvider = preferencesProvider;
    this.chatAnalyticsProvider = chatAnalyticsProvider;
    this.appLifecycleObserverProvider = appLifecycleObserverProvider;
    this.observeChatsConnectionBarUseCaseProvider = observeChatsConnectionBarUseCaseProvider;
  }

  /**
   * A provider whose get fails stops the whole call with its exception. Providers before it in the
   * argument list have already been resolved by then; those after it have not.
   */
  @Override
  public InboxItemsChildViewModel get() {
    return newInstance(applicationProvider.get(), schedulerProviderProvider.get(), simpleProfileLookupUseCaseProviderProvider.get(), groupChatLookupUseCaseProviderProvider.get(), inboxItemsCachePaginatorProvider.get(), getChatsWithFailedMessagesUseCaseProvider.get(), observeUnreadMarkersUseCaseProvider.get(), preferencesProvider.get(), chatAnalyticsProvider.get(), appLifecycleObserverProvider.get(), observeChatsConnectionBarUseCaseProvider.get());
  }

  /**
   * Static alternative to the constructor that keeps the same parameter order and also resolves
   * nothing.
   */
  public static InboxItemsChildViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<SimpleProfileLookupUseCase.Provider> simpleProfileLookupUseCaseProviderProvider,
      Provider<GroupChatLookupUseCase.Provider> groupChatLookupUseCaseProviderProvider,
      Provider<InboxItemsCachePaginator> inboxItemsCachePaginatorProvider,
      Provider<GetChatsWithFailedMessagesUseCase> getChatsWithFailedMessagesUseCaseProvider,
      Provider<ObserveUnreadMarkersUseCase> observeUnreadMarkersUseCaseProvider,
      Provider<UserPreferences> preferencesProvider, Provider<ChatAnalytics> chatAnalyticsProvider,
      Provider<AppLifecycleObserver> appLifecycleObserverProvider,
      Provider<ObserveChatsConnectionBarUseCase> observeChatsConnectionBarUseCaseProvider) {
    return new InboxItemsChildViewModel_Factory(applicationProvider, schedulerProviderProvider, simpleProfileLookupUseCaseProviderProvider, groupChatLookupUseCaseProviderProvider, inboxItemsCachePaginatorProvider, getChatsWithFailedMessagesUseCaseProvider, observeUnreadMarkersUseCaseProvider, preferencesProvider, chatAnalyticsProvider, appLifecycleObserverProvider, observeChatsConnectionBarUseCaseProvider);
  }

  /**
   * Takes already resolved dependencies, so tests or other callers can build the view model
   * without any provider. Each parameter has a distinct type, so misordered arguments are caught
   * at compile time.
   */
  public static InboxItemsChildViewModel newInstance(Application application,
      SchedulerProvider schedulerProvider,
      SimpleProfileLookupUseCase.Provider simpleProfileLookupUseCaseProvider,
      GroupChatLookupUseCase.Provider groupChatLookupUseCaseProvider,
      InboxItemsCachePaginator inboxItemsCachePaginator,
      GetChatsWithFailedMessagesUseCase getChatsWithFailedMessagesUseCase,
      ObserveUnreadMarkersUseCase observeUnreadMarkersUseCase, UserPreferences preferences,
      ChatAnalytics chatAnalytics, AppLifecycleObserver appLifecycleObserver,
      ObserveChatsConnectionBarUseCase observeChatsConnectionBarUseCase) {
    // Forwards the values unchanged and in received order. This call, get, create and the
    // constructor must all follow the view model constructor's parameter list.
    return new InboxItemsChildViewModel(application, schedulerProvider, simpleProfileLookupUseCaseProvider, groupChatLookupUseCaseProvider, inboxItemsCachePaginator, getChatsWithFailedMessagesUseCase, observeUnreadMarkersUseCase, preferences, chatAnalytics, appLifecycleObserver, observeChatsConnectionBarUseCase);
  }
}
