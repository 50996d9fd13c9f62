package ru.dalravik;

public interface LevelSource {
  float getLevel();
}
