package com.client.lib.base;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import kotlin.Unit;

import com.client.lib.api.APIService;
import com.client.lib.data.RequestUtilsKt;
import com.client.lib.event.ImageUpLoadIndexBean;
import com.client.lib.event.QiNiuBean;
import com.client.lib.util.CommonUtils;
import com.client.lib.util.Logs;
import com.client.lib.view.IUpLoadImageView;
import com.zenrofen.several.SeveralImagePicker;
import com.zenrofen.several.comments.inter.PickerCompleteInterface;
import com.zenrofen.several.model.SelectMode;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.common.Zone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

public class BaseSelectImgPresenter<T extends IUpLoadImageView> extends BasePresenter<T> {
   // Accessor used by the token callback to reach the private upload method.
   public static final void access$uploadList(BaseSelectImgPresenter presenter, String token, ArrayList pathList) {
      presenter.uploadList(token, pathList);
   }

   // Bit 1 of the mask selects the default count (9), bit 2 the default mode.
   public static void startSelectImage$default(BaseSelectImgPresenter presenter, int count, SelectMode mode, int mask, Object handler) {
      if(handler != null) {
         throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: startSelectImage");
      } else {
         if((mask & 1) != 0) {
            count = 9;
         }

         if((mask & 2) != 0) {
            mode = SelectMode.MODE_NORMAL;
         }

         presenter.startSelectImage(count, mode);
      }
   }

   public final void selectImgSimple() {
      this.startSelectImage(1, SelectMode.MODE_NORMAL);
   }

   public final void startSelectImage(int count, SelectMode mode) {
      Intrinsics.checkParameterIsNotNull(mode, "mode");
      SeveralImagePicker.INSTANCE.setCompleteListener(new PickerCompleteInterface() {
         @Override
         public void onComlete(ArrayList<String> pathList) {
            Intrinsics.checkParameterIsNotNull(pathList, "pathList");
            BaseSelectImgPresenter.this.upLoad(pathList);
         }
      }).setSelectMode(mode).start(this.requireView().getCameraActivity(), count);
   }

   protected final void upLoad(ArrayList<String> pathList) {
      Intrinsics.checkParameterIsNotNull(pathList, "pathList");
      RequestUtilsKt.goRequest(this, false, (kotlin.jvm.functions.Function1)QiNiuTokenRequest.INSTANCE, (kotlin.jvm.functions.Function1)(new TokenSuccessCallback(pathList)), (kotlin.jvm.functions.Function1)(new TokenFailureCallback()));
   }

   protected final void uploadError() {
      if(this.isViewAttached()) {
         this.requireView().hideLoading();
         this.requireView().onUpLoadImageError();
      }

   }

   private final void uploadList(String token, ArrayList<String> pathList) {
      Ref.ObjectRef uploadedPaths = new Ref.ObjectRef();
      uploadedPaths.element = new ArrayList();
      Observable.create((ObservableOnSubscribe)(new ObservableOnSubscribe<ImageUpLoadIndexBean>() {
         @Override
         public final void subscribe(ObservableEmitter<ImageUpLoadIndexBean> emitter) throws Exception {
            Intrinsics.checkParameterIsNotNull(emitter, "e");
            Configuration configuration = (new Configuration.Builder()).zone((Zone)new FixedZone(new String[]{java.net.URI.create(com.client.lib.api.ApiConfig.INSTANCE.getBaseUrl()).getAuthority()})).build();
            UploadManager manager = new UploadManager(configuration);
            int index = 0;
            Iterator iterator = pathList.iterator();

            String path;
            ResponseInfo info;
            while(true) {
               if(!iterator.hasNext()) {
                  emitter.onComplete();
                  break;
               }

               path = (String)iterator.next();
               int next = index + 1;
               File file = new File(path);
               if(!file.exists()) {
                  throw new Exception("bitmap is not  exist");
               }

               info = manager.syncPut(file, CommonUtils.buildUploadPath(), token, null);
               Intrinsics.checkExpressionValueIsNotNull(info, "responseInfo");
               if(!info.isOK()) {
                  throw new Exception("get token fail");
               }

               String key = info.response.getString("key");
               Intrinsics.checkExpressionValueIsNotNull(key, "responseInfo.response.getString(\"key\")");
               emitter.onNext(new ImageUpLoadIndexBean(index, key));
               index = next;
            }

         }
      })).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe((Observer)(new Observer() {
         @Override
         public void onNext(Object item) {
            this.onImageUploaded((ImageUpLoadIndexBean)item);
         }

         @Override
         public void onError(Throwable error) {
            Intrinsics.checkParameterIsNotNull(error, "e");
            BaseSelectImgPresenter.this.uploadError();
            Logs.log$default("upload image error :" + error.getMessage(), null, 2, null);
         }

         @Override
         public void onComplete() {
            if(BaseSelectImgPresenter.this.isViewAttached()) {
               BaseSelectImgPresenter.this.requireView().hideLoading();
               BaseSelectImgPresenter.this.requireView().onUpLoadImageComplete((ArrayList)uploadedPaths.element);
            }
         }

         @Override
         public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
            Intrinsics.checkParameterIsNotNull(disposable, "d");
            (new Handler(Looper.getMainLooper())).post((Runnable)(new Runnable() {
               @Override
               public final void run() {
                  if(BaseSelectImgPresenter.this.isViewAttached()) {
                     BaseSelectImgPresenter.this.requireView().showLoading();
                  }

               }
            }));
         }

         public void onImageUploaded(ImageUpLoadIndexBean bean) {
            Intrinsics.checkParameterIsNotNull(bean, "t");
            if(BaseSelectImgPresenter.this.isViewAttached()) {
               BaseSelectImgPresenter.this.requireView().onUploadImageSuccess(bean.getIndex(), bean.getPath());
            }
            ((ArrayList)uploadedPaths.element).add(bean.getPath());
         }
      }));
   }

   // Asks the API service for an upload token.
   static final class QiNiuTokenRequest extends Lambda implements kotlin.jvm.functions.Function1 {
      public static final QiNiuTokenRequest INSTANCE = new QiNiuTokenRequest();

      @Override
      public Object invoke(Object service) {
         return this.requestToken((APIService)service);
      }

      public final Observable<QiNiuBean> requestToken(APIService service) {
         Intrinsics.checkParameterIsNotNull(service, "$receiver");
         return service.getQiNiuToken();
      }

      QiNiuTokenRequest() {
         super(1);
      }
   }

   final class TokenFailureCallback extends Lambda implements kotlin.jvm.functions.Function1 {
      @Override
      public Object invoke(Object message) {
         this.onTokenFailed((String)message);
         return Unit.INSTANCE;
      }

      public final void onTokenFailed(String message) {
         Intrinsics.checkParameterIsNotNull(message, "s");
         Logs.log$default("get qiniu token fail :" + message, null, 2, null);
         BaseSelectImgPresenter.this.uploadError();
      }

      TokenFailureCallback() {
         super(1);
      }
   }

   final class TokenSuccessCallback extends Lambda implements kotlin.jvm.functions.Function1 {
      private final ArrayList<String> pathList;

      @Override
      public Object invoke(Object bean) {
         this.onTokenReceived((QiNiuBean)bean);
         return Unit.INSTANCE;
      }

      public final void onTokenReceived(QiNiuBean qiniuBean) {
         Intrinsics.checkParameterIsNotNull(qiniuBean, "qiniuBean");
         if(qiniuBean.getStatus()) {
            BaseSelectImgPresenter.access$uploadList(BaseSelectImgPresenter.this, qiniuBean.getData().getToken(), this.pathList);
         } else {
            Logs.log$default("get qiniu token fail", null, 2, null);
            if(BaseSelectImgPresenter.this.isViewAttached()) {
               BaseSelectImgPresenter.this.requireView().hideLoading();
            }
         }

      }

      TokenSuccessCallback(ArrayList<String> pathList) {
         super(1);
         this.pathList = pathList;
      }
   }
}
