/*
 * Builds archive-list chat view models for Dagger from eleven dependency providers, each held in a
 * final field. The constructor and the static create method only store the providers and resolve
 * nothing. Each call to get then resolves every provider once, in parameter order, and hands the
 * values to newInstance, which calls the view model constructor. Whether two view models share a
 * dependency object depends on each provider's own behaviour, not on this class.
 */
package ch.beekeeper.features.chat.ui.inbox.viewmodels;

import android.app.Application;

import ch.beekeeper.features.chat.analytics.ChatAnalytics;
import ch.beekeeper.features.chat.ui.inbox.paginator.ArchiveItemsCachePaginator;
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
 * Holds no state besides the eleven providers, so one factory instance can serve repeated get
 * calls; every call returns a distinct view model.
 */
public final class ArchiveItemsChildViewModel_Factory implements Factory<ArchiveItemsChildViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  /**
   * The field's type is a javax.inject.Provider whose value is itself a
   * SimpleProfileLookupUseCase.Provider, so get hands the view model that nested provider object,
   * not a looked-up profile use case.
   */
  private final Provider<SimpleProfileLookupUseCase.Provider> simpleProfileLookupUseCaseProviderProvider;

  /**
   * Same two-level shape as the profile lookup field: resolving it yields a
   * GroupChatLookupUseCase.Provider object.
   */
  private final Provider<GroupChatLookupUseCase.Provider> groupChatLookupUseCaseProviderProvider;

  /**
   * The paginator is the one dependency that sets this factory apart from the inbox factory, which
   * takes an InboxItemsCachePaginator at the same position.
   */
  private final Provider<ArchiveItemsCachePaginator> archiveItemsCachePaginatorProvider;

  private final Provider<GetChatsWithFailedMessagesUseCase> getChatsWithFailedMessagesUseCaseProvider;

  private final Provider<ObserveUnreadMarkersUseCase> observeUnreadMarkersUseCaseProvider;

  private final Provider<UserPreferences> preferencesProvider;

  private final Provider<ChatAnalytics> chatAnalyticsProvider;

  private final Provider<AppLifecycleObserver> appLifecycleObserverProvider;

  private final Provider<ObserveChatsConnectionBarUseCase> observeChatsConnectionBarUseCaseProvider;

  /**
   * Only stores references; no provider is asked for a value here, so a provider whose dependency
   * is not yet usable is not touched until get runs.
   */
  public ArchiveItemsChildViewModel_Factory(Provider<Application> applicationProvider,
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<SimpleProfileLookupUseCase.Provider> simpleProfileLookupUseCaseProviderProvider,
      Provider<GroupChatLookupUseCase.Provider> groupChatLookupUseCaseProviderProvider,
      Provider<ArchiveItemsCachePaginator> archiveItemsCachePaginatorProvider,
      Provider<GetChatsWithFailedMessagesUseCase> getChatsWithFailedMessagesUseCaseProvider,
      Provider<ObserveUnreadMarkersUseCase> observeUnreadMarkersUseCaseProvider,
      Provider<UserPreferences> preferencesProvider, Provider<ChatAnalytics> chatAnalyticsProvider,
      Provider<AppLifecycleObserver> appLifecycleObserverProvider,
      Provider<ObserveChatsConnectionBarUseCase> observeChatsConnectionBarUseCaseProvider) {
    this.applicationProvider = applicationProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
    this.simpleProfileLookupUseCaseProviderProvider = simpleProfileLookupUseCaseProviderProvider;
    this.groupChatLookupUseCaseProviderProvider = groupChatLookupUseCaseProviderProvider;
    this.archiveItemsCachePaginatorProvider = archiveItemsCachePaginatorProvider;
    this.getChatsWithFailedMessagesUseCaseProvider = getChatsWithFailedMessagesUseCaseProvider;
    this.observeUnreadMarkersUseCaseProvider = observeUnreadMarkersUseCaseProvider;
    this.preferencesProvider = preferencesProvider;
    this.chatAnalyticsProvider = chatAnalyticsProvider;
    this.appLifecycleObserverProvider = appLifecycleObserverProvider;
    this.observeChatsConnectionBarUseCaseProvider = observeChatsConnectionBarUseCaseProvider;
  }

  /**
   * Java evaluates the arguments left to right, so the providers are resolved in the declared
   * order, from application to the connection bar use case. If any provider's get throws, the
   * exception propagates, the later providers are not resolved and no view model is built.
   */
  @Override
  public ArchiveItemsChildViewModel get() {
    return newInstance(applicationProvider.get(), schedulerProviderProvider.get(), simpleProfileLookupUseCaseProviderProvider.get(), groupChatLookupUseCaseProviderProvider.get(), archiveItemsCachePaginatorProvider.get(), getChatsWithFailedMessagesUseCaseProvider.get(), observeUnreadMarkersUseCaseProvider.get(), preferencesProvider.get(), chatAnalyticsProvider.get(), appLifecycleObserverProvider.get(), observeChatsConnectionBarUseCaseProvider.get());
  }

  /**
   * Static equivalent of the constructor with the same parameter order. Like the constructor, it
   * resolves nothing.
   */
  public static ArchiveItemsChildViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<SimpleProfileLookupUseCase.Provider> simpleProfileLookupUseCaseProviderProvider,
      Provider<GroupChatLookupUseCase.Provider> groupChatLookupUseCaseProviderProvider,
      Provider<ArchiveItemsCachePaginator> archiveItemsCachePaginatorProvider,
      Provider<GetChatsWithFailedMessagesUseCase> getChatsWithFailedMessagesUseCaseProvider,
      Provider<ObserveUnreadMarkersUseCase> observeUnreadMarkersUseCaseProvider,
      Provider<UserPreferences> preferencesProvider, Provider<ChatAnalytics> chatAnalyticsProvider,
      Provider<AppLifecycleObserver> appLifecycleObserverProvider,
      Provider<ObserveChatsConnectionBarUseCase> observeChatsConnectionBarUseCaseProvider) {
    return new ArchiveItemsChildViewModel_Factory(applicationProvider, schedulerProviderProvider, simpleProfileLookupUseCaseProviderProvider, groupChatLookupUseCaseProviderProvider, archiveItemsCachePaginatorProvider, getChatsWithFailedMessagesUseCaseProvider, observeUnreadMarkersUseCaseProvider, preferencesProvider, chatAnalyticsProvider, appLifecycleObserverProvider, observeChatsConnectionBarUseCaseProvider);
  }

  /**
   * Bypasses the providers and builds the view model from ready values; get uses it, and other
   * callers can too. All eleven parameter types differ, so an argument in the wrong position fails
   * to compile instead of silently wiring the wrong object.
   */
  public static ArchiveItemsChildViewModel newInstance(Application application,
      SchedulerProvider schedulerProvider,
      SimpleProfileLookupUseCase.Provider simpleProfileLookupUseCaseProvider,
      GroupChatLookupUseCase.Provider groupChatLookupUseCaseProvider,
      ArchiveItemsCachePaginator archiveItemsCachePaginator,
      GetChatsWithFailedMessagesUseCase getChatsWithFailedMessagesUseCase,
      ObserveUnreadMarkersUseCase observeUnreadMarkersUseCase, UserPreferences preferences,
      ChatAnalytics chatAnalytics, AppLifecycleObserver appLifecycleObserver,
      ObserveChatsConnectionBarUseCase observeChatsConnectionBarUseCase) {
    // Arguments go to the view model constructor in exactly the order received; a change to that
    // constructor's signature must be mirrored here, in get, in create and in the constructor of
    // this factory.
    return new ArchiveItemsChildViewModel(application, schedulerProvider, simpleProfileLookupUseCaseProvider, groupChatLookupUseCaseProvider, archiveItemsCachePaginator, getChatsWithFailedMessagesUseCase, observeUnreadMarkersUseCase, preferences, chatAnalytics, appLifecycleObserver, observeChatsConnectionBarUseCase);
  }
}
