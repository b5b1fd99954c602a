/*
 * Plain holder for bounds, size, flags and a label, with package-private fields.
 */
package unnamed;

class LabeledRect
{
  int minX;
  int minY;
  int maxX;
  int maxY;
  int width;
  int height;
  int flags;
  String label;
}
