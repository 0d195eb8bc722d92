/*
 * Provides Dagger with a ContextMenuViewModelFactory that MainActivityModule assembles from six
 * collaborators. Five are browse and queue context-menu interactors, reading a menu and invoking
 * its actions, and the sixth is a StringTranslation repository. The constructor or create records
 * a Provider for each; get resolves them all in a fixed order and sends them through the static
 * providesContextMenuViewModelFactory. That static method is the single route to the module and
 * guarantees a non-null result.
 */
package de.talnedex.musicnavigator.ui.injection.ui.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.talnedex.musicnavigator.domain.interactor.browse.GetContextMenu;
import de.talnedex.musicnavigator.domain.interactor.browse.GetListContextMenu;
import de.talnedex.musicnavigator.domain.interactor.browse.InvokeContextMenuAction;
import de.talnedex.musicnavigator.domain.interactor.queue.GetQueueContextMenu;
import de.talnedex.musicnavigator.domain.interactor.queue.InvokeQueueContextAction;
import de.talnedex.musicnavigator.domain.repository.StringTranslation;
import de.talnedex.musicnavigator.presentation.main.ContextMenuViewModelFactory;

import javax.inject.Provider;

public final class MainActivityModule_ProvidesContextMenuViewModelFactoryFactory implements Factory<ContextMenuViewModelFactory> {
  /**
   * Owner of providesContextMenuViewModelFactory; every factory handed out by get comes from this
   * one module instance.
   */
  private final MainActivityModule module;

  private final Provider<GetContextMenu> getContextMenuProvider;

  private final Provider<GetListContextMenu> getListContextMenuProvider;

  private final Provider<InvokeContextMenuAction> invokeContextMenuActionProvider;

  private final Provider<GetQueueContextMenu> getQueueContextMenuProvider;

  private final Provider<InvokeQueueContextAction> invokeQueueContextActionProvider;

  /**
   * The only non-interactor dependency. It comes last in every parameter list, so adding a new
   * collaborator means keeping the order the same in the constructor, create, get and the static
   * method.
   */
  private final Provider<StringTranslation> translationProvider;

  public MainActivityModule_ProvidesContextMenuViewModelFactoryFactory(MainActivityModule module,
      Provider<GetContextMenu> getContextMenuProvider,
      Provider<GetListContextMenu> getListContextMenuProvider,
      Provider<InvokeContextMenuAction> invokeContextMenuActionProvider,
      Provider<GetQueueContextMenu> getQueueContextMenuProvider,
      Provider<InvokeQueueContextAction> invokeQueueContextActionProvider,
      Provider<StringTranslation> translationProvider) {
    this.module = module;
    this.getContextMenuProvider = getContextMenuProvider;
    this.getListContextMenuProvider = getListContextMenuProvider;
    this.invokeContextMenuActionProvider = invokeContextMenuActionProvider;
    this.getQueueContextMenuProvider = getQueueContextMenuProvider;
    this.invokeQueueContextActionProvider = invokeQueueContextActionProvider;
    this.translationProvider = translationProvider;
  }

  @Override
  public ContextMenuViewModelFactory get() {
    // Six Provider lookups in the same order as the module's parameters. Reordering them here
    // without changing the static method would pass objects into the wrong parameters, or fail to
    // compile where the types differ.
    return providesContextMenuViewModelFactory(module, getContextMenuProvider.get(), getListContextMenuProvider.get(), invokeContextMenuActionProvider.get(), getQueueContextMenuProvider.get(), invokeQueueContextActionProvider.get(), translationProvider.get());
  }

  /**
   * Mirrors the constructor exactly: module first, then the six Providers in declaration order.
   */
  public static MainActivityModule_ProvidesContextMenuViewModelFactoryFactory create(
      MainActivityModule module, Provider<GetContextMenu> getContextMenuProvider,
      Provider<GetListContextMenu> getListContextMenuProvider,
      Provider<InvokeContextMenuAction> invokeContextMenuActionProvider,
      Provider<GetQueueContextMenu> getQueueContextMenuProvider,
      Provider<InvokeQueueContextAction> invokeQueueContextActionProvider,
      Provider<StringTranslation> translationProvider) {
    return new MainActivityModule_ProvidesContextMenuViewModelFactoryFactory(module, getContextMenuProvider, getListContextMenuProvider, invokeContextMenuActionProvider, getQueueContextMenuProvider, invokeQueueContextActionProvider, translationProvider);
  }

  public static ContextMenuViewModelFactory providesContextMenuViewModelFactory(
      MainActivityModule instance, GetContextMenu getContextMenu,
      GetListContextMenu getListContextMenu, InvokeContextMenuAction invokeContextMenuAction,
      GetQueueContextMenu getQueueContextMenu,
      InvokeQueueContextAction invokeQueueContextAction, StringTranslation translation) {
    // Any null from the module becomes a NullPointerException at this point instead of surfacing
    // later inside the context-menu screen.
    return Preconditions.checkNotNullFromProvides(instance.providesContextMenuViewModelFactory(getContextMenu, getListContextMenu, invokeContextMenuAction, getQueueContextMenu, invokeQueueContextAction, translation));
  }
}
