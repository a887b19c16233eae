package com.hw.hwcdp.dbprocessing.dsp.zdzpre.common.controller;

/**
 * 
 * 文件名称: ControllerBase     
 * 说        明: 模块控制器基类
 * 
 *
 */
public abstract class ControllerBase {

    /**
     * 启动（工作）
     */
    public abstract void start();//需要被继承
}
