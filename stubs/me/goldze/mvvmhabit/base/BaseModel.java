// Stand-in for mvvmhabit's BaseModel (not served): base class of the app's repositories (MainRepository).
package me.goldze.mvvmhabit.base;

public class BaseModel {
}
