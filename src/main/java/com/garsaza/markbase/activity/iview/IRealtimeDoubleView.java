package com.garsaza.markbase.activity.iview;

public interface IRealtimeDoubleView {
    void setLeftHeartRate(String value);
    void setLeftBreathRate(String value);
    void setLeftTurnover(String value);
    void setLeftMovement(String value);
    void setRightHeartRate(String value);
    void setRightBreathRate(String value);
    void setRightTurnover(String value);
    void setRightMovement(String value);
}
