// Stand-in for the Unity Mediation SDK's IReward; carries no data.
package com.unity3d.mediation;

public interface IReward {
}
