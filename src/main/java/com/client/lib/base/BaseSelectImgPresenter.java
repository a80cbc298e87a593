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
import kotlin.Metadata;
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

@Metadata(mv = {1, 1, 11}, d1 = "\u00004\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0002\b\u0005\n\u0002\u0010\b\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0010\u000e\n\u0002\b\u0006\b\u0016\u0018\0*\b\b\0\u0010\u0001*\u00020\u00022\b\u0012\u0004\u0012\u0002H\u00010\u0003B\u0005\u00a2\u0006\u0002\u0010\u0004J\u0006\u0010\u0005\u001a\u00020\u0006J\u0006\u0010\u0007\u001a\u00020\u0006J\u0006\u0010\b\u001a\u00020\u0006J\u0006\u0010\t\u001a\u00020\u0006J\u001a\u0010\n\u001a\u00020\u00062\b\b\u0002\u0010\u000b\u001a\u00020\f2\b\b\u0002\u0010\r\u001a\u00020\u000eJ\u0016\u0010\u000f\u001a\u00020\u00062\f\u0010\u0010\u001a\b\u0012\u0004\u0012\u00020\u00120\u0011H\u0004J\b\u0010\u0013\u001a\u00020\u0006H\u0004J\u0010\u0010\u0014\u001a\u00020\u00062\u0006\u0010\u0015\u001a\u00020\u0012H\u0004J\u001e\u0010\u0016\u001a\u00020\u00062\u0006\u0010\u0017\u001a\u00020\u00122\f\u0010\u0010\u001a\b\u0012\u0004\u0012\u00020\u00120\u0011H\u0002\u00a8\u0006\u0018", d2 = {"Lcom/client/lib/base/BaseSelectImgPresenter;",
        "T", "Lcom/client/lib/viewInterface/IUpLoadImageView;", "Lcom/client/lib/base/BasePresenter;", "()V",
        "selectImgBankCard", "", "selectImgIdCardBehind", "selectImgIdCardFront", "selectImgSimple", "startSelectImage",
        "count", "", "mode", "Lcom/zenrofen/several/model/SelectMode;", "upLoad", "pathList", "Ljava/util/ArrayList;", "",
        "uploadError", "uploadImg", "path", "uploadList", "token", "CustomerBaseLibrary_release"})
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
      SeveralImagePicker.INSTANCE.setCompleteListener((PickerCompleteInterface)(new PickerCompleteInterface() {
         @Override
         public void onComlete(ArrayList<String> pathList) {
            Intrinsics.checkParameterIsNotNull(pathList, "pathList");
            BaseSelectImgPresenter.this.upLoad(pathList);
         }
      })).setSelectMode(mode).start(((IUpLoadImageView)this.requireView()).getCameraActivity(), count);
   }

   protected final void upLoad(ArrayList<String> pathList) {
      Intrinsics.checkParameterIsNotNull(pathList, "pathList");
      RequestUtilsKt.goRequest(this, false, (kotlin.jvm.functions.Function1)QiNiuTokenRequest.INSTANCE, (kotlin.jvm.functions.Function1)(new TokenSuccessCallback(pathList)), (kotlin.jvm.functions.Function1)(new TokenFailureCallback()));
   }

   protected final void uploadError() {
      if(this.isViewAttached()) {
         ((IUpLoadImageView)this.requireView()).hideLoading();
         ((IUpLoadImageView)this.requireView()).onUpLoadImageError();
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
               ((IUpLoadImageView)BaseSelectImgPresenter.this.requireView()).hideLoading();
               ((IUpLoadImageView)BaseSelectImgPresenter.this.requireView()).onUpLoadImageComplete((ArrayList)uploadedPaths.element);
            }
         }

         @Override
         public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
            Intrinsics.checkParameterIsNotNull(disposable, "d");
            (new Handler(Looper.getMainLooper())).post((Runnable)(new Runnable() {
               @Override
               public final void run() {
                  if(BaseSelectImgPresenter.this.isViewAttached()) {
                     ((IUpLoadImageView)BaseSelectImgPresenter.this.requireView()).showLoading();
                  }

               }
            }));
         }

         public void onImageUploaded(ImageUpLoadIndexBean bean) {
            Intrinsics.checkParameterIsNotNull(bean, "t");
            if(BaseSelectImgPresenter.this.isViewAttached()) {
               ((IUpLoadImageView)BaseSelectImgPresenter.this.requireView()).onUploadImageSuccess(bean.getIndex(), bean.getPath());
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
               ((IUpLoadImageView)BaseSelectImgPresenter.this.requireView()).hideLoading();
            }
         }

      }

      TokenSuccessCallback(ArrayList<String> pathList) {
         super(1);
         this.pathList = pathList;
      }
   }
}
