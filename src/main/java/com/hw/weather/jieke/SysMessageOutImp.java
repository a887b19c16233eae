/*
 * Declares message output at three levels, plus program path lookups and heartbeat writing.
 */
package com.hw.weather.jieke;

// 系统消息输出接口
public interface SysMessageOutImp {
    void outInfo(String msg);

    void outError(String msg);

    void outdebug(String msg);

    String curDir();

    String jarName();

    void writeHeartTime();

    String getAppFileName(String ext);

    String getKVFullPath();
}
