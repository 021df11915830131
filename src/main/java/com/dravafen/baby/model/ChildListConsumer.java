/*
 * Logs the size of a refreshed child list and then has CameraModel rebuild its camera controllers,
 * as a side-effect step in ChildModel's child-list refresh stream.
 */
package com.dravafen.baby.model;

import android.util.Log;

import com.dravafen.baby.bean.ChildBean;

import io.reactivex.functions.Consumer;

import java.util.List;

class ChildListConsumer implements Consumer<List<ChildBean>> {

   public void accept(List<ChildBean> childBeans) throws Exception {
      String msg = "onResponse: 网络请求更新孩子列表信息 " + childBeans.size();
      Log.i("ChildModel", msg);
      CameraModel.INSTANCE.updateCameraControllers();
   }
}
