/*
 * Downloads a JSON file with Retrofit, writes it to a local path chosen by a type code, and
 * records the downloaded version only after the write succeeds. DownJsonFile builds the request
 * from HostHelper's base URL plus the CityVersion's relative URL and runs it asynchronously. The
 * callback picks the target path, streams the body to disk through writeResponseBodyToDisk, then
 * stores the version under the matching preference. For the map type it then parses the written
 * file once more and deletes the file if Gson throws; the version is saved before that check runs.
 */
package com.evdanix.recruit.utils;

import com.evdanix.recruit.api.RestRecruitApi;
import com.evdanix.recruit.entity.CityVersion;
import com.evdanix.recruit.entity.MapJsonEntity;
import com.evdanix.tool_core.helper.AppContextHolder;
import com.evdanix.tool_core.helper.HostHelper;
import com.evdanix.tool_core.helper.VersionSpHelper;
import com.evdanix.tool_core.utils.FileUtils;
import com.google.gson.Gson;
import com.tencent.mars.xlog.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class DownJsonUtils {

    /**
     * Type codes passed to DownJsonFile; each selects both the target file path and the preference
     * that stores the version.
     */
    public static final int CITY = 7937;
    public static final int MAP_JSON = 7938;


    /**
     * 下载城市或map的json文件，写入成功后保存版本号
     */
    public static void DownJsonFile(final CityVersion cityVersion, final int type) {
        // A new Retrofit instance is built on every call with no converter added, so the service
        // hands back the raw ResponseBody that is streamed to disk below.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(HostHelper.getBaseUrl())
                .build();
        RestRecruitApi downloadService = retrofit.create(RestRecruitApi.class);
        Call<ResponseBody> call = downloadService.downloadFile(cityVersion.getUrl());
        Log.e("LG", "下载map文件地址:" + HostHelper.getBaseUrl() + cityVersion.getUrl());
        // enqueue runs the request asynchronously, so DownJsonFile returns before anything is
        // written and the outcome is only visible through the callbacks and their logs.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    // Only CITY and MAP_JSON choose a path; the version switch below likewise
                    // saves nothing for any other type.
                    String path = "";
                    switch (type) {
                        case CITY:
                            path = FileUtils.getCityJsonPath();
                            break;
                        case MAP_JSON:
                            path = FileUtils.getMapJsonPath();
                            break;
                    }
                    boolean result = writeResponseBodyToDisk(response.body(), path);
                    // The version is saved only after the whole body reached disk, so a failed
                    // write leaves the stored version unchanged.
                    if (result) {
                        switch (type) {
                            case CITY:
                                VersionSpHelper.saveCityVersion(AppContextHolder.getContext(), cityVersion.getVersion());
                                break;
                            case MAP_JSON:
                                VersionSpHelper.saveMapJsonVersion(AppContextHolder.getContext(), cityVersion.getVersion());
                                try {
                                    // Reading the fresh file back as MapJsonEntity checks that it
                                    // parses; the parsed object is only logged.
                                    Log.e("LG", "下载的文件的:"+new Gson().fromJson(FileUtils.readFile(FileUtils.getMapJsonPath(), null), MapJsonEntity.class).toString());
                                } catch (Exception e) {
                                    Log.e("LG", "本地解析map文件出现异常");
                                    // Deleting the unparseable file makes MapJsonHelper.getMapJson
                                    // fall back to the bundled edu.json asset; the version saved
                                    // just above is left as it is.
                                    FileUtils.deleteFile(FileUtils.getMapJsonPath());
                                }
                                break;
                        }
                    }
                } else {
                    Log.e("LG", "Json download failed："+response.isSuccessful());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e("LG", "Json download failed error:" + t.getMessage());
            }
        });
    }

    /**
     * 数据写入本地
     */
    public static boolean writeResponseBodyToDisk(ResponseBody body, String path) {
        try {
            // Any existing file is deleted and recreated first, so the write starts from an empty
            // file.
            File futureStudioIconFile = new File(path);
            if (futureStudioIconFile.exists()) {
                futureStudioIconFile.delete();
            }
            futureStudioIconFile.createNewFile();
            InputStream inputStream = null;
            FileOutputStream outputStream = null;
            try {
                // Copies in 4 KB chunks until read returns -1 at end of stream, so memory use does
                // not grow with the file size.
                byte[] fileReader = new byte[4096];
                body.contentLength();
                inputStream = body.byteStream();
                outputStream = new FileOutputStream(futureStudioIconFile);
                while (true) {
                    int read = inputStream.read(fileReader);
                    if (read == -1) {
                        break;
                    }
                    outputStream.write(fileReader, 0, read);
                }
                outputStream.flush();
                // true is returned only after every chunk has been written and flushed; the
                // finally block still closes both streams afterwards.
                return true;
            } catch (Exception e) {
                Log.e("LG", "json文件写入本地失败");
                return false;
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (Exception e) {
            Log.e("LG", "json文件写入本地失败");
            return false;
        }
    }

}
