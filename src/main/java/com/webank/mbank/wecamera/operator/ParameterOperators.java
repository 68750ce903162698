/*
 * Holds an ordered list of ParameterOperator steps and applies them to a camera one at a time.
 * Each step edits its own freshly read copy of the parameters, which is then written back with
 * setParameters. If that write throws, the parameters read before the step are written back
 * instead, so later steps still run.
 */
package com.webank.mbank.wecamera.operator;

import android.hardware.Camera;

import com.webank.mbank.wecamera.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:配置参数操作器集合，操作相机配置
 */

public class ParameterOperators {

    private List<ParameterOperator> parameterOperators = new ArrayList<>();

    public void addParameterOperator(ParameterOperator operator) {
        // Null and already-listed operators are skipped, so each operator runs at most once per
        // operate call.
        if (operator != null && !parameterOperators.contains(operator)) {
            parameterOperators.add(operator);
        }
    }

    public void removeParameterOperator(ParameterOperator operator) {
        if (operator != null && parameterOperators.contains(operator)) {
            parameterOperators.remove(operator);
        }
    }

    public void operate(V1CameraState v1CameraState) {
        Camera camera = v1CameraState.camera();
        Camera.Parameters originConfig;
        for (int i = 0; i < parameterOperators.size(); i++) {
            // Parameters are re-read on every pass, so a step sees what earlier steps applied,
            // while originConfig stays unedited as the rollback copy.
            originConfig = camera.getParameters();
            Camera.Parameters cameraSetting = camera.getParameters();

            parameterOperators.get(i).operate(cameraSetting, v1CameraState);

            try {
                camera.setParameters(cameraSetting);
                Logger.d("V1ParasOperator", "set config success.");
            } catch (Exception e) {
                //一些属性设置失败时不能退出程序，而是应该回滚，尝试设置其他属性，并记录故障
                Logger.w("V1ParasOperator", "set config failed,rollback:" + originConfig);
                e.printStackTrace();
                if (originConfig != null) {
                    try {
                        camera.setParameters(originConfig);
                    } catch (Exception e1) {
                        // A failed rollback is only logged, with the step index, and the loop goes
                        // on to the next operator.
                        Logger.w("V1ParasOperator", "set origin config failed:" + i + "," + e1.getMessage());
                        e1.printStackTrace();
                    }
                }
            }

        }
    }
}
