/*
 * Lets a failed request be told apart from a successful check that found nothing.
 */
package com.lorbetia.update.model;

/**
 * 检查结果：success 为请求是否成功，detail 仅在有可用新版本时非空
 */
public class UpdateInfo2 {
    public boolean success;
    public UpdateInfo detail;
}
