/*
 * Defines one node in a singly linked chain of click-handling steps. deal() runs the node's onDeal
 * and, on DEAL_WAITING_NEXT, recurses into the next node, so one call walks nodes until one waits
 * for a callback or ends the flow. A node that returned DEAL_WAITING_FOR resumes later by calling
 * dealNext or its successor's deal itself. cancel() runs onCancel down the whole chain. The global
 * loading indicator is hidden on a final result or on cancel.
 */
package com.calverex.smart.panelcaller.check;

import android.content.Context;

import com.calverex.smart.panelcaller.loading.PanelCallerGlobalLoading;
import com.calverex.smart.panelcaller.utils.RNLog;

/**
 * 点击处理流程的抽象节点，各节点通过 next 串成处理链
 */
public abstract class BaseClickDeal<T> {
    // 返回0 表示等待回调
    public final static int DEAL_WAITING_FOR = 0;
    // 返回1 表示执行流已经执行结束，面板已打开
    public final static int DEAL_OVER_OPEN_PANEL = 1;
    // 返回2 表示当前节点处理完毕，直接执行下一个节点操作
    public final static int DEAL_WAITING_NEXT = 2;
    // 返回3 表示执行流已经执行结束，不要继续执行了
    public final static int DEAL_FLOW_OVER = 3;

    /**
     * 打开出错，流程结束
     */
    public final static int DEAL_OPEN_ERROR = 4;

    private boolean customDeal = false;
    private BaseClickDeal nextIClickDeal;

    public BaseClickDeal getNextDeal() {
        return nextIClickDeal;
    }

    /**
     * Returns the node just attached, not this one, so calls can be chained to build the list
     * while the caller keeps the head.
     */
    public BaseClickDeal setNextDeal(BaseClickDeal nextDeal) {
        this.nextIClickDeal = nextDeal;
        return nextIClickDeal;
    }

    public boolean isCustomDeal() {
        return customDeal;
    }

    public void setCustomDeal(boolean customDeal) {
        this.customDeal = customDeal;
    }

    /**
     * 返回值见 DEAL_* 常量
     */
    public abstract int onDeal(T bean);

    /**
     * The value returned is the deepest node's result: if A and B return DEAL_WAITING_NEXT and C
     * returns 1, A's deal returns 1 and loading is hidden; DEAL_WAITING_FOR leaves loading shown.
     */
    public int deal(T bean){
        RNLog.i("onDeal", this.getClass().getSimpleName());
        int ret = onDeal(bean);
        RNLog.i("onDeal", "ret = " + ret);
        if(ret == DEAL_WAITING_NEXT){
            ret = dealNext(bean);
        }
        if(isDealOver(ret)){
            hideCommonLoading();
        }
        return ret;
    }

    protected int dealNext(T bean){
        BaseClickDeal deal = getNextDeal();
        // A chain that runs out of nodes ends as DEAL_FLOW_OVER, which deal() treats as final.
        return deal != null ? deal.deal(bean) : DEAL_FLOW_OVER;
    }

    public void showCommonLoading(Context context){
        if(context == null)return;
        PanelCallerGlobalLoading.show(context);
    }

    public void hideCommonLoading(){
        PanelCallerGlobalLoading.hide();
    }

    public abstract void onCancel();

    /**
     * Cancels this node first, then every later node recursively, and hides loading at each level.
     */
    public void cancel() {
        RNLog.w("cancel", this.getClass().getSimpleName());
        onCancel();

        BaseClickDeal nextDeal = getNextDeal();
        if(nextDeal != null){
            nextDeal.cancel();
        }

        hideCommonLoading();
    }

    /**
     * 中间流程出现错误的时候，中断流程等待
     * @param code 自定义错误 code
     * @param message 自定义错误 msg
     * @param logMessage 日志 log
     */
    protected void onWaitingForNextInterrupted(String code, String message, String logMessage){
        RNLog.e("error:", "code=" + code + ",uiMsg=" + message + ",logMessage=" + logMessage);
        PanelCallerGlobalLoading.showError(code, message, logMessage);
    }

    @Override
    public String toString() {
        // Describes the chain from this node on, e.g. "A-B-" for two nodes.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(this.getClass().getSimpleName()).append("-");
        if(getNextDeal() != null){
            stringBuilder.append(getNextDeal().toString());
        }
        return stringBuilder.toString();
    }

    private boolean isDealOver(int dealType){
        return dealType == DEAL_FLOW_OVER || dealType == DEAL_OVER_OPEN_PANEL || dealType == DEAL_OPEN_ERROR;
    }
}
