package com.client.lib.base;

import android.os.Handler;
import android.os.Looper;

import b.a.g_2;
import b.a.h_2;
import b.a.i_2;
import b.a.l;

import c.e.b.j;
import c.e.b.k;
import c.e.b.u;
import c.m;
import c.x;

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
import com.qiniu.android.common.AutoZone;
import com.qiniu.android.common.Zone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

@m(ud = {1, 1, 11}, ue = "\u00004\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0002\b\u0005\n\u0002\u0010\b\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0010\u000e\n\u0002\b\u0006\b\u0016\u0018\0*\b\b\0\u0010\u0001*\u00020\u00022\b\u0012\u0004\u0012\u0002H\u00010\u0003B\u0005\u00a2\u0006\u0002\u0010\u0004J\u0006\u0010\u0005\u001a\u00020\u0006J\u0006\u0010\u0007\u001a\u00020\u0006J\u0006\u0010\b\u001a\u00020\u0006J\u0006\u0010\t\u001a\u00020\u0006J\u001a\u0010\n\u001a\u00020\u00062\b\b\u0002\u0010\u000b\u001a\u00020\f2\b\b\u0002\u0010\r\u001a\u00020\u000eJ\u0016\u0010\u000f\u001a\u00020\u00062\f\u0010\u0010\u001a\b\u0012\u0004\u0012\u00020\u00120\u0011H\u0004J\b\u0010\u0013\u001a\u00020\u0006H\u0004J\u0010\u0010\u0014\u001a\u00020\u00062\u0006\u0010\u0015\u001a\u00020\u0012H\u0004J\u001e\u0010\u0016\u001a\u00020\u00062\u0006\u0010\u0017\u001a\u00020\u00122\f\u0010\u0010\u001a\b\u0012\u0004\u0012\u00020\u00120\u0011H\u0002\u00a8\u0006\u0018", uf = {"Lcom/client/lib/base/BaseSelectImgPresenter;",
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
      j.g(mode, "mode");
      SeveralImagePicker.INSTANCE.setCompleteListener((PickerCompleteInterface)(new PickerCompleteInterface() {
         @Override
         public void onComlete(ArrayList<String> pathList) {
            j.g(pathList, "pathList");
            BaseSelectImgPresenter.this.upLoad(pathList);
         }
      })).setSelectMode(mode).start(((IUpLoadImageView)this.requireView()).getActivity(), count);
   }

   protected final void upLoad(ArrayList<String> pathList) {
      j.g(pathList, "pathList");
      RequestUtilsKt.goRequest(this, false, (c.e.a.b_2)QiNiuTokenRequest.INSTANCE, (c.e.a.b_2)(new TokenSuccessCallback(pathList)), (c.e.a.b_2)(new TokenFailureCallback()));
   }

   protected final void uploadError() {
      if(this.isViewAttached()) {
         ((IUpLoadImageView)this.requireView()).hideLoading();
         ((IUpLoadImageView)this.requireView()).onUploadError();
      }

   }

   private final void uploadList(String token, ArrayList<String> pathList) {
      u.a_2 uploadedPaths = new u.a_2();
      uploadedPaths.ajt = new ArrayList();
      g_2.a((i_2)(new i_2<ImageUpLoadIndexBean>() {
         @Override
         public final void subscribe(h_2<ImageUpLoadIndexBean> emitter) throws Exception {
            j.g(emitter, "e");
            Configuration configuration = (new Configuration.Builder()).zone((Zone)AutoZone.autoZone).build();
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
               j.f(info, "responseInfo");
               if(!info.isOK()) {
                  throw new Exception("get token fail");
               }

               String key = info.response.getString("key");
               j.f(key, "responseInfo.response.getString(\"key\")");
               emitter.onNext(new ImageUpLoadIndexBean(index, key));
               index = next;
            }

         }
      })).c(b.a.i.a_2.tW()).b(b.a.a.b.a_2.ti()).a((l)(new l() {
         @Override
         public void onNext(Object item) {
            this.onImageUploaded((ImageUpLoadIndexBean)item);
         }

         @Override
         public void onError(Throwable error) {
            j.g(error, "e");
            BaseSelectImgPresenter.this.uploadError();
            Logs.log$default("upload image error :" + error.getMessage(), null, 2, null);
         }

         @Override
         public void onComplete() {
            if(BaseSelectImgPresenter.this.isViewAttached()) {
               ((IUpLoadImageView)BaseSelectImgPresenter.this.requireView()).hideLoading();
            }

            ((IUpLoadImageView)BaseSelectImgPresenter.this.requireView()).onUploadFinished((ArrayList)uploadedPaths.ajt);
         }

         @Override
         public void onSubscribe(b.a.b.b_2 disposable) {
            j.g(disposable, "d");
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
            j.g(bean, "t");
            ((IUpLoadImageView)BaseSelectImgPresenter.this.requireView()).showUploadedImage(bean.getIndex(), bean.getPath());
            ((ArrayList)uploadedPaths.ajt).add(bean.getPath());
         }
      }));
   }

   // Asks the API service for an upload token.
   static final class QiNiuTokenRequest extends k implements c.e.a.b_2 {
      public static final QiNiuTokenRequest INSTANCE = new QiNiuTokenRequest();

      @Override
      public Object invoke(Object service) {
         return this.requestToken((APIService)service);
      }

      public final g_2<QiNiuBean> requestToken(APIService service) {
         j.g(service, "$receiver");
         return service.getQiNiuToken();
      }

      QiNiuTokenRequest() {
         super(1);
      }
   }

   final class TokenFailureCallback extends k implements c.e.a.b_2 {
      @Override
      public Object invoke(Object message) {
         this.onTokenFailed((String)message);
         return x.aiN;
      }

      public final void onTokenFailed(String message) {
         j.g(message, "s");
         Logs.log$default("get qiniu token fail :" + message, null, 2, null);
         BaseSelectImgPresenter.this.uploadError();
      }

      TokenFailureCallback() {
         super(1);
      }
   }

   final class TokenSuccessCallback extends k implements c.e.a.b_2 {
      private final ArrayList<String> pathList;

      @Override
      public Object invoke(Object bean) {
         this.onTokenReceived((QiNiuBean)bean);
         return x.aiN;
      }

      public final void onTokenReceived(QiNiuBean qiniuBean) {
         j.g(qiniuBean, "qiniuBean");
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
