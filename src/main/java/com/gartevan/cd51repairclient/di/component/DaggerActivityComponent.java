/*
 * Supplies presenters to the app's activities, fragments and one dialog. The builder takes a
 * PresenterFactory, initialize wraps one factory per presenter type in a DoubleCheck provider, and
 * each public inject method passes its target to a private injectMembers overload. That overload
 * pulls the presenter from its provider and hands it to the target's injector. Because each
 * provider caches its first result, one component instance gives the same presenter object to
 * every target that shares a type, while a new component gives new presenters. A PresenterFactory
 * must be set on the builder before build is called.
 */
package com.gartevan.cd51repairclient.di.component;

import com.gartevan.cd51repairclient.di.module.BrandInfoPresenterFactory;
import com.gartevan.cd51repairclient.di.module.DiskUpgradePresenterFactory;
import com.gartevan.cd51repairclient.di.module.EvaluatePresenterFactory;
import com.gartevan.cd51repairclient.di.module.ExpressPresenterFactory;
import com.gartevan.cd51repairclient.di.module.LoginPresenterFactory;
import com.gartevan.cd51repairclient.di.module.OrderPresenterFactory;
import com.gartevan.cd51repairclient.di.module.OrderReviewPresenterFactory;
import com.gartevan.cd51repairclient.di.module.PresenterFactory;
import com.gartevan.cd51repairclient.di.module.ProductPresenterFactory;
import com.gartevan.cd51repairclient.di.module.RecyclePresenterFactory;
import com.gartevan.cd51repairclient.di.module.RecyclerPresenterFactory;
import com.gartevan.cd51repairclient.di.module.RepairOrderPresenterFactory;
import com.gartevan.cd51repairclient.di.module.RepairPresenterFactory;
import com.gartevan.cd51repairclient.features.activity.EvaluateActivity;
import com.gartevan.cd51repairclient.features.activity.EvaluateActivityInjector;
import com.gartevan.cd51repairclient.features.activity.EvaluateReviewActivity;
import com.gartevan.cd51repairclient.features.activity.EvaluateReviewActivityInjector;
import com.gartevan.cd51repairclient.features.activity.ExpressActivity;
import com.gartevan.cd51repairclient.features.activity.ExpressActivityInjector;
import com.gartevan.cd51repairclient.features.activity.LoginActivity;
import com.gartevan.cd51repairclient.features.activity.LoginActivityInjector;
import com.gartevan.cd51repairclient.features.activity.MyOrderActivity;
import com.gartevan.cd51repairclient.features.activity.MyOrderActivityInjector;
import com.gartevan.cd51repairclient.features.activity.RecycleOrderActivity;
import com.gartevan.cd51repairclient.features.activity.RecycleOrderActivityInjector;
import com.gartevan.cd51repairclient.features.activity.RecycleOrderReviewActivity;
import com.gartevan.cd51repairclient.features.activity.RecycleOrderReviewActivityInjector;
import com.gartevan.cd51repairclient.features.activity.RepairOrderActivity;
import com.gartevan.cd51repairclient.features.activity.RepairOrderActivityInjector;
import com.gartevan.cd51repairclient.features.activity.RepairOrderReviewActivity;
import com.gartevan.cd51repairclient.features.activity.RepairOrderReviewActivityInjector;
import com.gartevan.cd51repairclient.features.fragments.DiskUpgradeFragment;
import com.gartevan.cd51repairclient.features.fragments.DiskUpgradeFragmentInjector;
import com.gartevan.cd51repairclient.features.fragments.HomeFragment;
import com.gartevan.cd51repairclient.features.fragments.HomeFragmentInjector;
import com.gartevan.cd51repairclient.features.fragments.RecycleFragment;
import com.gartevan.cd51repairclient.features.fragments.RecycleFragmentInjector;
import com.gartevan.cd51repairclient.features.fragments.RepairFragment;
import com.gartevan.cd51repairclient.features.fragments.RepairFragmentInjector;
import com.gartevan.cd51repairclient.features.fragments.RepairOptionFragment;
import com.gartevan.cd51repairclient.features.fragments.RepairOptionFragmentInjector;
import com.gartevan.cd51repairclient.features.presenter.BrandInfoPresenter;
import com.gartevan.cd51repairclient.features.presenter.DiskUpgradePresenter;
import com.gartevan.cd51repairclient.features.presenter.EvaluatePresenter;
import com.gartevan.cd51repairclient.features.presenter.ExpressPresenter;
import com.gartevan.cd51repairclient.features.presenter.LoginPresenter;
import com.gartevan.cd51repairclient.features.presenter.OrderPresenter;
import com.gartevan.cd51repairclient.features.presenter.OrderReviewPresenter;
import com.gartevan.cd51repairclient.features.presenter.ProductPresenter;
import com.gartevan.cd51repairclient.features.presenter.RecyclePresenter;
import com.gartevan.cd51repairclient.features.presenter.RecyclerPresenter;
import com.gartevan.cd51repairclient.features.presenter.RepairOrderPresenter;
import com.gartevan.cd51repairclient.features.presenter.RepairPresenter;
import com.gartevan.cd51repairclient.view.dialog.VerifyCodeDialog;
import com.gartevan.cd51repairclient.view.dialog.VerifyCodeDialogInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Keeps no direct reference to the PresenterFactory; only the per-type providers built from it in
 * initialize hold it.
 */
public final class DaggerActivityComponent implements ActivityInjector {

  /**
   * Read only by the HomeFragment overload, so the RepairOrderPresenter it caches goes to the home
   * screen alone.
   */
  private Provider<RepairOrderPresenter> repairOrderPresenterProvider;

  private Provider<BrandInfoPresenter> brandInfoPresenterProvider;

  private Provider<ProductPresenter> productPresenterProvider;

  private Provider<RepairPresenter> repairPresenterProvider;

  private Provider<DiskUpgradePresenter> diskUpgradePresenterProvider;

  /**
   * Shared by RecycleFragment and EvaluateActivity, so both receive the same RecyclerPresenter
   * object when injected from one component.
   */
  private Provider<RecyclerPresenter> recyclerPresenterProvider;

  /**
   * Shared by RepairOrderReviewActivity and RecycleOrderReviewActivity, which therefore hold one
   * OrderReviewPresenter between them and see each other's changes to its state.
   */
  private Provider<OrderReviewPresenter> orderReviewPresenterProvider;

  /**
   * Read only for EvaluateReviewActivity.
   */
  private Provider<EvaluatePresenter> evaluatePresenterProvider;

  /**
   * Read only for RecycleOrderActivity, which is kept apart from the RecyclerPresenter used by
   * RecycleFragment.
   */
  private Provider<RecyclePresenter> recyclePresenterProvider;

  private Provider<OrderPresenter> orderPresenterProvider;

  private Provider<ExpressPresenter> expressPresenterProvider;

  /**
   * Shared by LoginActivity and VerifyCodeDialog, so any state the LoginPresenter keeps is visible
   * to both when they come from the same component.
   */
  private Provider<LoginPresenter> loginPresenterProvider;

  /**
   * Private so that instances come only from Builder.build, which checks that presenterFactory is
   * set before initialize reads it.
   */
  private DaggerActivityComponent(Builder builder) {  
    initialize(builder);
  }
  
  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Builds providers only and creates no presenter. DoubleCheck.provider calls the wrapped factory
   * on the first get and returns that same object afterwards, so each presenter is built at the
   * first injection that needs it. The order of these assignments does not matter because no
   * provider reads another.
   */
  private void initialize(final Builder builder) {  
    this.repairOrderPresenterProvider = DoubleCheck.provider(RepairOrderPresenterFactory.create(builder.presenterFactory));

    this.brandInfoPresenterProvider = DoubleCheck.provider(BrandInfoPresenterFactory.create(builder.presenterFactory));

    this.productPresenterProvider = DoubleCheck.provider(ProductPresenterFactory.create(builder.presenterFactory));

    this.repairPresenterProvider = DoubleCheck.provider(RepairPresenterFactory.create(builder.presenterFactory));

    this.diskUpgradePresenterProvider = DoubleCheck.provider(DiskUpgradePresenterFactory.create(builder.presenterFactory));

    this.recyclerPresenterProvider = DoubleCheck.provider(RecyclerPresenterFactory.create(builder.presenterFactory));

    this.orderReviewPresenterProvider = DoubleCheck.provider(OrderReviewPresenterFactory.create(builder.presenterFactory));

    this.evaluatePresenterProvider = DoubleCheck.provider(EvaluatePresenterFactory.create(builder.presenterFactory));

    this.recyclePresenterProvider = DoubleCheck.provider(RecyclePresenterFactory.create(builder.presenterFactory));

    this.orderPresenterProvider = DoubleCheck.provider(OrderPresenterFactory.create(builder.presenterFactory));

    this.expressPresenterProvider = DoubleCheck.provider(ExpressPresenterFactory.create(builder.presenterFactory));

    this.loginPresenterProvider = DoubleCheck.provider(LoginPresenterFactory.create(builder.presenterFactory));
  }

  /**
   * Each public inject method forwards to the injectMembers overload for its parameter's declared
   * type. Java chooses the overload at compile time, so the presenter a target receives follows
   * from that declared type.
   */
  @Override
  public void injectHomeFragment(HomeFragment fragment) {  
    injectMembers(fragment);
  }

  @Override
  public void injectRepairFragment(RepairFragment fragment) {  
    injectMembers(fragment);
  }

  @Override
  public void injectRepairOptionFragment(RepairOptionFragment fragment) {  
    injectMembers(fragment);
  }

  @Override
  public void injectRepairOrderActivity(RepairOrderActivity activity) {  
    injectMembers(activity);
  }

  @Override
  public void injectDiskUpgradeFragment(DiskUpgradeFragment fragment) {  
    injectMembers(fragment);
  }

  @Override
  public void injectRecycleFragment(RecycleFragment fragment) {  
    injectMembers(fragment);
  }

  @Override
  public void injectEvaluateActivity(EvaluateActivity activity) {  
    injectMembers(activity);
  }

  @Override
  public void injectRepairOrderReviewActivity(RepairOrderReviewActivity activity) {  
    injectMembers(activity);
  }

  @Override
  public void injectEvaluateReviewActivity(EvaluateReviewActivity activity) {  
    injectMembers(activity);
  }

  @Override
  public void injectRecycleOrderActivity(RecycleOrderActivity activity) {  
    injectMembers(activity);
  }

  @Override
  public void injectRecycleOrderReviewActivity(RecycleOrderReviewActivity activity) {  
    injectMembers(activity);
  }

  @Override
  public void injectMyOrderActivity(MyOrderActivity activity) {  
    injectMembers(activity);
  }

  @Override
  public void injectExpressActivity(ExpressActivity activity) {  
    injectMembers(activity);
  }

  @Override
  public void injectLoginActivity(LoginActivity activity) {  
    injectMembers(activity);
  }

  @Override
  public void injectVerifyCodeDialog(VerifyCodeDialog dialog) {  
    injectMembers(dialog);
  }

  /**
   * Returns the object passed in, and the callers above ignore the return. Injecting the same
   * fragment twice sets the same cached presenter again.
   */
  private HomeFragment injectMembers(HomeFragment instance) {  
    HomeFragmentInjector.injectPresenter(instance, repairOrderPresenterProvider.get());
    return instance;
  }

  private RepairFragment injectMembers(RepairFragment instance) {  
    RepairFragmentInjector.injectPresenter(instance, brandInfoPresenterProvider.get());
    return instance;
  }

  private RepairOptionFragment injectMembers(RepairOptionFragment instance) {  
    RepairOptionFragmentInjector.injectPresenter(instance, productPresenterProvider.get());
    return instance;
  }

  private RepairOrderActivity injectMembers(RepairOrderActivity instance) {  
    RepairOrderActivityInjector.injectPresenter(instance, repairPresenterProvider.get());
    return instance;
  }

  private DiskUpgradeFragment injectMembers(DiskUpgradeFragment instance) {  
    DiskUpgradeFragmentInjector.injectPresenter(instance, diskUpgradePresenterProvider.get());
    return instance;
  }

  private RecycleFragment injectMembers(RecycleFragment instance) {  
    RecycleFragmentInjector.injectPresenter(instance, recyclerPresenterProvider.get());
    return instance;
  }

  private EvaluateActivity injectMembers(EvaluateActivity instance) {  
    // EvaluateActivity receives the RecyclerPresenter, the same object RecycleFragment gets. The
    // EvaluatePresenter goes only to EvaluateReviewActivity.
    EvaluateActivityInjector.injectPresenter(instance, recyclerPresenterProvider.get());
    return instance;
  }

  private RepairOrderReviewActivity injectMembers(RepairOrderReviewActivity instance) {  
    RepairOrderReviewActivityInjector.injectPresenter(instance, orderReviewPresenterProvider.get());
    return instance;
  }

  private EvaluateReviewActivity injectMembers(EvaluateReviewActivity instance) {  
    EvaluateReviewActivityInjector.injectPresenter(instance, evaluatePresenterProvider.get());
    return instance;
  }

  private RecycleOrderActivity injectMembers(RecycleOrderActivity instance) {  
    RecycleOrderActivityInjector.injectPresenter(instance, recyclePresenterProvider.get());
    return instance;
  }

  private RecycleOrderReviewActivity injectMembers(RecycleOrderReviewActivity instance) {  
    // Uses the same provider as RepairOrderReviewActivity, so both review screens receive one
    // OrderReviewPresenter instance.
    RecycleOrderReviewActivityInjector.injectPresenter(instance, orderReviewPresenterProvider.get());
    return instance;
  }

  private MyOrderActivity injectMembers(MyOrderActivity instance) {  
    MyOrderActivityInjector.injectPresenter(instance, orderPresenterProvider.get());
    return instance;
  }

  private ExpressActivity injectMembers(ExpressActivity instance) {  
    ExpressActivityInjector.injectPresenter(instance, expressPresenterProvider.get());
    return instance;
  }

  private LoginActivity injectMembers(LoginActivity instance) {  
    LoginActivityInjector.injectPresenter(instance, loginPresenterProvider.get());
    return instance;
  }

  private VerifyCodeDialog injectMembers(VerifyCodeDialog instance) {  
    // The dialog receives the LoginPresenter cached for LoginActivity, not a separate one.
    VerifyCodeDialogInjector.injectPresenter(instance, loginPresenterProvider.get());
    return instance;
  }

  /**
   * Holds the one required dependency. Calling presenterFactory more than once keeps the last
   * value.
   */
  public static final class Builder {
    
    private PresenterFactory presenterFactory;
    
    private Builder() {  
    }

    public ActivityInjector build() {  
      // Fails at build time rather than at the first injection, where a provider would otherwise
      // call through a null PresenterFactory.
      if (presenterFactory == null) {
        throw new IllegalStateException(PresenterFactory.class.getCanonicalName() + " must be set");  
      }
      return new DaggerActivityComponent(this);  
    }
    
    public Builder presenterFactory(PresenterFactory presenterFactory) {  
      // A null argument is rejected here with a NullPointerException from
      // Preconditions.checkNotNull. The IllegalStateException in build therefore covers only the
      // case where this setter was never called.
      this.presenterFactory = Preconditions.checkNotNull(presenterFactory);
      return this;  
    }
  }
}
