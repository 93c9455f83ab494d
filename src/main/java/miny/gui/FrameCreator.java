package miny.gui;

/**
 * Told when a frame it opened is closed.
 */
public interface FrameCreator
{
  /**
   * GraphFrame calls this just before close() removes the frame from the panel.
   */
  public void onCloseFrame(MinyFrame frame);
}
